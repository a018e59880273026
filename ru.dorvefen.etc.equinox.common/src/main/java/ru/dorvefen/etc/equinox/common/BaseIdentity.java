/*
 * Identity contract that exposes a string key and a string id.
 */
package ru.dorvefen.etc.equinox.common;

public interface BaseIdentity {
	String key();

	String id();
}
