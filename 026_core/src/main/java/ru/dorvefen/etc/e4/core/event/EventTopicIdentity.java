package ru.dorvefen.etc.e4.core.event;

import ru.dorvefen.etc.equinox.common.BundleIdentity;
import ru.dorvefen.etc.equinox.common.ContributionIdentity;

public record EventTopicIdentity(BundleIdentity bundle, String key) implements ContributionIdentity {

	@Override
	public final String id() {
		// Key is appended as is: symbolic name "a.b" and key "x" give "a.b.event.topicx".
		return bundle.symbolic() + ".event.topic" + key;//$NON-NLS-1$
	}

}
