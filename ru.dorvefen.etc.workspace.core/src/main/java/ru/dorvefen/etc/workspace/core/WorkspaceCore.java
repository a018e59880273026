package ru.dorvefen.etc.workspace.core;

import ru.dorvefen.etc.equinox.common.BundleIdentity;

public interface WorkspaceCore {

	/**
	 * Identity of this bundle, built from its symbolic name.
	 */
	BundleIdentity qualifier = new BundleIdentity("ru.dorvefen.etc.workspace.core"); //$NON-NLS-1$

	interface PropertyTesters {
		/**
		 * Property "extension" in the namespace of this bundle, as declared in plugin.xml.
		 */
		PropertyTesterIdentity extension = new PropertyTesterIdentity(qualifier, "extension"); //$NON-NLS-1$
	}
}
