/*
 * Builds a category id by joining the bundle's symbolic name, ".views.category." and the key, so
 * key "main" gives "<symbolic>.views.category.main".
 */
package ru.dorvefen.etc.ui.workbench.views;

import ru.dorvefen.etc.equinox.common.BundleIdentity;
import ru.dorvefen.etc.equinox.common.ContributionIdentity;

public record ViewCategoryIdentity(BundleIdentity bundle, String key) implements ContributionIdentity {

	@Override
	public String id() {
		return bundle.symbolic() + ".views.category." + key; //$NON-NLS-1$
	}

}
