/*
 * Shared identifiers of this bundle: its qualifier, and the ids of common navigator filters built
 * on it, such as the pattern filter.
 */
package ru.dorvefen.etc.ui.workspace;

import ru.dorvefen.etc.equinox.common.BundleIdentity;
import ru.dorvefen.etc.ui.navigator.CommonFilterIdentity;

public interface UiWorkspace {

	BundleIdentity qualifier = new BundleIdentity("ru.dorvefen.etc.ui.workspace"); //$NON-NLS-1$

	public interface CommonFilters {

		public static final CommonFilterIdentity pattern = new CommonFilterIdentity(qualifier, "pattern"); //$NON-NLS-1$
	}

}
