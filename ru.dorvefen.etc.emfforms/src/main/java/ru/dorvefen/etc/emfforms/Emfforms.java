/*
 * Exposes one shared BundleIdentity built from this plug-in's identifier.
 */
package ru.dorvefen.etc.emfforms;

import ru.dorvefen.etc.equinox.common.BundleIdentity;

public interface Emfforms {

	final BundleIdentity qualifier = new BundleIdentity("ru.dorvefen.etc.emfforms");
}
