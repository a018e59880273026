/*
 * Identifies a menu contribution by bundle and key; its id is the symbolic name,
 * ".navigator.actions." and the key.
 */
package ru.dorvefen.etc.jface.action;

import ru.dorvefen.etc.equinox.common.BundleIdentity;
import ru.dorvefen.etc.equinox.common.ContributionIdentity;

public record MenuIdentity(BundleIdentity bundle, String key) implements ContributionIdentity {
	public final String id() {
		return bundle.symbolic() + ".navigator.actions." + key; //$NON-NLS-1$
	}
}
