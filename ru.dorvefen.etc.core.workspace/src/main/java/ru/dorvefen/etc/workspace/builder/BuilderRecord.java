/*
 * Builder identity whose id joins the bundle's symbolic name and the key with a dot.
 */
package ru.dorvefen.etc.workspace.builder;

import ru.dorvefen.etc.equinox.common.BundleIdentity;

public record BuilderRecord(BundleIdentity bundle, String key) implements BuilderIdentity {

	@Override
	public String id() {
		// Bundle "a.b" with key "x" gives "a.b.x".
		return bundle.symbolic() + "." + key;
	}
}
