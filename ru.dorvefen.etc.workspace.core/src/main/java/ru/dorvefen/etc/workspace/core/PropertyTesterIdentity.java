package ru.dorvefen.etc.workspace.core;

import ru.dorvefen.etc.equinox.common.BundleIdentity;
import ru.dorvefen.etc.equinox.common.ContributionIdentity;

public record PropertyTesterIdentity(BundleIdentity bundle, String key) implements ContributionIdentity {

	@Override
	public final String id() {
		// The full property name as expressions use it: namespace "a.b" and key "x" give "a.b.x".
		return bundle.symbolic() + "." + key; //$NON-NLS-1$
	}

}
