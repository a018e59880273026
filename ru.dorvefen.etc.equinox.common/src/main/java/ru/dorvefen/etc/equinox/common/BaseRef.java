/*
 * Contract for anything that is referred to by a string name.
 */
package ru.dorvefen.etc.equinox.common;

public interface BaseRef {
	String name();
}
