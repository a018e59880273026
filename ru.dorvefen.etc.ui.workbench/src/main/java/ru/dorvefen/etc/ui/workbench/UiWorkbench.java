/*
 * Holds this plug-in's bundle identity, named by its symbolic name.
 */
package ru.dorvefen.etc.ui.workbench;

import ru.dorvefen.etc.equinox.common.BundleIdentity;

public interface UiWorkbench {

	BundleIdentity qualifier = new BundleIdentity("ru.dorvefen.etc.ui.workbench"); //$NON-NLS-1$
}
