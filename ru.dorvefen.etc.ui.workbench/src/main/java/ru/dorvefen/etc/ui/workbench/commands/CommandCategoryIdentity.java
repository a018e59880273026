/*
 * Builds a command category id from a bundle and a key; bundle "a.b" with key "x" gives
 * "a.b.commands.category.x".
 */
package ru.dorvefen.etc.ui.workbench.commands;

import ru.dorvefen.etc.equinox.common.BundleIdentity;
import ru.dorvefen.etc.equinox.common.ContributionIdentity;

public record CommandCategoryIdentity(BundleIdentity bundle, String key) implements ContributionIdentity {

	public final String id() {
		return bundle.symbolic()+".commands.category."+key;
	}
}
