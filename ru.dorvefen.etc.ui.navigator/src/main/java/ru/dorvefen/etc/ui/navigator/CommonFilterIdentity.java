/*
 * Derives a filter id: symbolic name "x" and key "names" give "x.navigator.filter.names".
 */
package ru.dorvefen.etc.ui.navigator;

import ru.dorvefen.etc.equinox.common.BundleIdentity;
import ru.dorvefen.etc.equinox.common.ContributionIdentity;

public record CommonFilterIdentity(BundleIdentity bundle, String key) implements ContributionIdentity {

	@Override
	public String id() {
		return bundle.symbolic() + ".navigator.filter" +"."+ key;
	}
}
