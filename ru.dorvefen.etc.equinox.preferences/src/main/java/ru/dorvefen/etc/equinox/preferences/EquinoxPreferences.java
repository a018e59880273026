/*
 * Exposes this preferences bundle's identity as a shared constant.
 */
package ru.dorvefen.etc.equinox.preferences;

import ru.dorvefen.etc.equinox.common.BundleIdentity;

public interface EquinoxPreferences {
	BundleIdentity qualifier = new BundleIdentity("ru.dorvefen.etc.equinox.preferences"); //$NON-NLS-1$
}
