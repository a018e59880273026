/*
 * Identifies a separator group by bundle and key.
 */
package ru.dorvefen.etc.jface.action;

import ru.dorvefen.etc.equinox.common.BundleIdentity;
import ru.dorvefen.etc.equinox.common.ContributionIdentity;

public record SeparatorIdentity(BundleIdentity bundle, String key) implements ContributionIdentity {
	/**
	 * Uses HISTORICAL, so id() returns the bare key.
	 */
	public SeparatorIdentity(String key) {
		this(BundleIdentity.HISTORICAL, key);
	}	
	/**
	 * Under HISTORICAL the key is the whole id; otherwise bundle "b" with key "k" gives
	 * "b.separator.k".
	 */
	public final String id() {
		return BundleIdentity.HISTORICAL.equals(bundle) 
			? key
			: bundle.symbolic() + ".separator." + key; //$NON-NLS-1$
	}
}
