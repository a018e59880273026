/*
 * Marker identities: ofId uses one string as both key and id, while ofKey joins the bundle's
 * symbolic name, a dot and the key into the id.
 */
package ru.dorvefen.etc.workspace.marker;

import ru.dorvefen.etc.equinox.common.BundleIdentity;
import ru.dorvefen.etc.equinox.common.ContributionIdentity;

public interface MarkerIdentity extends ContributionIdentity {

	public static record Record(BundleIdentity bundle, String key, String id) implements MarkerIdentity {

	}

	public static MarkerIdentity ofId(BundleIdentity bundle, String id) {
		return new Record(bundle, id, id);
	}

	public static MarkerIdentity ofKey(BundleIdentity bundle, String key) {
		return new Record(bundle, key, bundle.symbolic() + "." + key);
	}

}
