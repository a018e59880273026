/*
 * Builds a view id by joining the bundle's symbolic name, ".views.view." and the key, so key "log"
 * gives "<symbolic>.views.view.log".
 */
package ru.dorvefen.etc.ui.workbench.views;

import ru.dorvefen.etc.equinox.common.BundleIdentity;
import ru.dorvefen.etc.equinox.common.ContributionIdentity;

public record ViewIdentity(BundleIdentity bundle, String key) implements ContributionIdentity {

	@Override
	public String id() {
		return bundle.symbolic() + ".views.view." + key; //$NON-NLS-1$
	}

}
