/*
 * Builds a perspective id from a bundle and a key; bundle "a.b" with key "main" gives
 * "a.b.perspectives.perspective.main".
 */
package ru.dorvefen.etc.ui.workbench.perspectives;

import ru.dorvefen.etc.equinox.common.BundleIdentity;
import ru.dorvefen.etc.equinox.common.ContributionIdentity;

public record PerspectiveIdentity(BundleIdentity bundle, String key) implements ContributionIdentity {

	public final String id() {
		return bundle.symbolic()+".perspectives.perspective."+key;
	}

}
