package ru.dorvefen.etc.e4.core.event;

import ru.dorvefen.etc.equinox.common.BundleIdentity;
import ru.dorvefen.etc.equinox.common.ContributionIdentity;

public record EventTopicIdentity(BundleIdentity bundle, String key) implements ContributionIdentity {

	@Override
	public final String id() {
		// An event admin topic is made of '/' separated tokens: symbolic name "a.b" and key "x"
		// give "a/b/event/topic/x".
		return bundle.symbolic().replace('.', '/') + "/event/topic/" + key;//$NON-NLS-1$
	}

}
