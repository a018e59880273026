/*
 * Publishes the BundleIdentity constant that names this bundle.
 */
package ru.dorvefen.etc.equinox.io;

import ru.dorvefen.etc.equinox.common.BundleIdentity;

public interface EquinoxIo {

	public static final BundleIdentity qualifier = new BundleIdentity("ru.dorvefen.etc.equinox.io");
	
}
