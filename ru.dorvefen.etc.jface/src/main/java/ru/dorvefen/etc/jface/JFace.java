/*
 * Exposes this bundle's identity as a shared constant for other code.
 */
package ru.dorvefen.etc.jface;

import ru.dorvefen.etc.equinox.common.BundleIdentity;

public interface JFace {
	public final BundleIdentity qualifier = new BundleIdentity("ru.dorvefen.etc.jface"); //$NON-NLS-1$
}
