package ru.dorvefen.etc.workspace.core.builder;

import ru.dorvefen.etc.equinox.common.BundleIdentity;
import ru.dorvefen.etc.equinox.common.ContributionIdentity;

/**
 * The interface for a builder has two forms of representation: one made from a
 * key within a bundle and one made from an already known builder id.
 */
public interface BuilderIdentity extends ContributionIdentity {

	record Record(BundleIdentity bundle, String key, String id) implements BuilderIdentity {
		// nop
	}

	/**
	 * This builder should be requested by the key id.
	 */
	static BuilderIdentity ofKey(BundleIdentity bundle, String key) {
		// Example: symbolic name "a.b" and key "x" give id "a.b.x".
		return new Record(bundle, key, bundle.symbolic() + "." + key); //$NON-NLS-1$
	}

	/**
	 * The unique id of the builder is already known and is used as the key too.
	 */
	static BuilderIdentity ofId(BundleIdentity bundle, String id) {
		// Key and id are the same string, with no bundle prefix added.
		return new Record(bundle, id, id);
	}

}
