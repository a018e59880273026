/*
 * Looks up a service instance by its class, typed to that class.
 */
package ru.dorvefen.etc.equinox.common;

public interface Services {
	<S> S mandatory(Class<S> serviceClass);
}
