/*
 * Derives an action-provider id: symbolic name "x" and key "properties" give
 * "x.navigator.actions.properties".
 */
package ru.dorvefen.etc.ui.navigator;

import ru.dorvefen.etc.equinox.common.BundleIdentity;
import ru.dorvefen.etc.equinox.common.ContributionIdentity;

public record ActionProviderIdentity(BundleIdentity bundle, String key) implements ContributionIdentity {

	@Override
	public String id() {
		return bundle.symbolic() + ".navigator.actions" + "." + key;
	}

}
