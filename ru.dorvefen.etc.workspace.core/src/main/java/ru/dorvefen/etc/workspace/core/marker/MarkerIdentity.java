/*
 * Identifies a marker contribution of a bundle by its key and its full id.
 */
package ru.dorvefen.etc.workspace.core.marker;

import ru.dorvefen.etc.equinox.common.BundleIdentity;
import ru.dorvefen.etc.equinox.common.ContributionIdentity;

public interface MarkerIdentity extends ContributionIdentity {

	/**
	 * The contribution string serves as both the key and the full id.
	 */
	static MarkerIdentity ofId(BundleIdentity host, String contribution) {
		return new Record(host, contribution, contribution);
	}

	/**
	 * The id is prefixed with the bundle's symbolic name, so host "a.b" with contribution
	 * "problem" yields id "a.b.problem".
	 */
	static MarkerIdentity ofKey(BundleIdentity host, String contribution) {
		String id = host.symbolic() + '.' + contribution;
		return new Record(host, contribution, id);
	}

	record Record(BundleIdentity bundle, String key, String id) implements MarkerIdentity {
	}

}
