/*
 * Exposes the GitFlic UI bundle's identity as an interface constant.
 */
package ru.dorvefen.etc.gitflic.ui;

import ru.dorvefen.etc.equinox.common.BundleIdentity;

public interface GitflicUi {

	BundleIdentity qualifier = new BundleIdentity("ru.dorvefen.etc.gitflic.ui"); //$NON-NLS-1$

}
