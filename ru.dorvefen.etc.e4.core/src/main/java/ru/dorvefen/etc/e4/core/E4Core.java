/*
 * Exposes one BundleIdentity constant; interface fields are implicitly public, static and final.
 */
package ru.dorvefen.etc.e4.core;

import ru.dorvefen.etc.equinox.common.BundleIdentity;

public interface E4Core {

	BundleIdentity qualifier = new BundleIdentity("ru.dorvefen.etc.e4.core"); //$NON-NLS-1$

}
