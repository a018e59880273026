/*
 * Holds the identities this bundle publishes: the bundle qualifier, and the dashboard perspective
 * and licensing view category built on it, so all of them share the same bundle prefix.
 */
package ru.dorvefen.cordon.ui.workbench;

import ru.dorvefen.etc.equinox.common.BundleIdentity;
import ru.dorvefen.etc.ui.workbench.perspectives.PerspectiveIdentity;
import ru.dorvefen.etc.ui.workbench.views.ViewCategoryIdentity;

public interface CordonUiWorkbench {

	public static final BundleIdentity qualifier = new BundleIdentity("ru.dorvefen.cordon.ui.workbench"); //$NON-NLS-1$

	public interface Perspectives {
		public static final PerspectiveIdentity dashboard = new PerspectiveIdentity(qualifier, "dashboard"); //$NON-NLS-1$
	}

	public interface Views {
		public static final ViewCategoryIdentity licensing = new ViewCategoryIdentity(qualifier, "licensing"); //$NON-NLS-1$
	}
}
