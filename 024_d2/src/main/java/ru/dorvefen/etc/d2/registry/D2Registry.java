package ru.dorvefen.etc.d2.registry;

import ru.dorvefen.etc.equinox.common.BundleIdentity;

/**
 * The D2 registry: its preferences are kept under this qualifier.
 */
public interface D2Registry {

	BundleIdentity qualifier = new BundleIdentity("ru.dorvefen.etc.d2.registry"); //$NON-NLS-1$

}
