/*
 * Builder identities: ofId uses one string as both key and id, while ofKey builds the id from the
 * bundle's symbolic name, a dot and the key.
 */
package ru.dorvefen.etc.workspace.builder;

import ru.dorvefen.etc.equinox.common.BundleIdentity;
import ru.dorvefen.etc.equinox.common.ContributionIdentity;

public interface BuilderIdentity extends ContributionIdentity {

	public static record Record(BundleIdentity bundle, String key, String id) implements BuilderIdentity {

	}

	public static BuilderIdentity ofId(BundleIdentity bundle, String id) {
		return new Record(bundle, id, id);
	}

	public static BuilderIdentity ofKey(BundleIdentity bundle, String key) {
		// For example, symbolic name "x.y" and key "b" give the id "x.y.b".
		return new Record(bundle, key, bundle.symbolic() + "." + key);
	}

}
