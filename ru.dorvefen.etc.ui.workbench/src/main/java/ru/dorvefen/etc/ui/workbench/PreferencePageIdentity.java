/*
 * Builds a preference page id from the bundle symbolic name and key. Bundle a.b with key main
 * gives a.b.preference.page.main.
 */
package ru.dorvefen.etc.ui.workbench;

import ru.dorvefen.etc.equinox.common.BundleIdentity;
import ru.dorvefen.etc.equinox.common.ContributionIdentity;

public record PreferencePageIdentity(BundleIdentity bundle, String key) implements ContributionIdentity {

	@Override
	public final String id() {
		return bundle.symbolic() + ".preference.page." + key; //$NON-NLS-1$
	}
}
