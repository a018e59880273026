/*
 * Anything that can render itself as a url string.
 */
package ru.dorvefen.etc.equinox.common.bundle;

public interface ResourceUrl {
	String url();
}
