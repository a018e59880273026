package ru.dorvefen.etc.team.registry.vcs;

import ru.dorvefen.etc.equinox.common.BundleIdentity;
import ru.dorvefen.etc.equinox.common.ContributionIdentity;

public interface VersionControlSystemIdentity extends ContributionIdentity {

	record Record(BundleIdentity bundle, String key, String id) implements VersionControlSystemIdentity {
		// nop
	}

	static VersionControlSystemIdentity ofKey(BundleIdentity bundle, String key) {
		// Example: symbolic name "a.b" and key "git" give id "a.b.git".
		return new Record(bundle, key, bundle.symbolic() + "." + key); //$NON-NLS-1$
	}

}
