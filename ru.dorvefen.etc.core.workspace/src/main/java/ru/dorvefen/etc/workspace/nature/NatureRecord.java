/*
 * Nature identity made of a bundle and a key, whose id joins them with a dot.
 */
package ru.dorvefen.etc.workspace.nature;

import ru.dorvefen.etc.equinox.common.BundleIdentity;

public record NatureRecord(BundleIdentity bundle, String key) implements NatureIdentity {

	/**
	 * Splits at the last dot, so "a.b.c" gives bundle "a.b" and key "c".
	 */
	public NatureRecord(String id) {
		this(new BundleIdentity(id.substring(0, id.lastIndexOf("."))), id.substring(id.lastIndexOf(".") + 1));
	}

	@Override
	public String id() {
		return bundle.symbolic() + "." + key;
	}

}
