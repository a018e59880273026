/*
 * Value record naming a bundle by its symbolic name, with a shared HISTORICAL constant.
 */
package ru.dorvefen.etc.equinox.common;

public record BundleIdentity(String symbolic) {
	public static final BundleIdentity HISTORICAL = new BundleIdentity(""); //$NON-NLS-1$
}
