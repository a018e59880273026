/*
 * Identifies a preference by bundle and key; for example, bundle symbolic name "a.b" and key "k"
 * give the id "a.b.preference.k".
 */
package ru.dorvefen.etc.equinox.preferences;

import ru.dorvefen.etc.equinox.common.BundleIdentity;
import ru.dorvefen.etc.equinox.common.ContributionIdentity;

public record PreferenceIdentity(BundleIdentity bundle, String key) implements ContributionIdentity {

	@Override
	public final String id() {
		return bundle.symbolic() + ".preference." + key; //$NON-NLS-1$
	}

}
