/*
 * Names a nature contribution by its owning bundle plus a local key.
 */
package ru.dorvefen.etc.core.workspace;

import ru.dorvefen.etc.equinox.common.BundleIdentity;
import ru.dorvefen.etc.equinox.common.ContributionIdentity;

public record NatureIdentity(BundleIdentity bundle, String key) implements ContributionIdentity {

	@Override
	public String id() {
		// Bundle symbolic name "x.y" with key "n" yields "x.y.n".
		return bundle.symbolic() + '.' + key;
	}

}
