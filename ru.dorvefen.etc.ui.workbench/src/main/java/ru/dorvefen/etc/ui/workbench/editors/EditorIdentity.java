/*
 * Builds an editor id from a bundle and a key; bundle "a.b" with key "text" gives
 * "a.b.editors.editor.text".
 */
package ru.dorvefen.etc.ui.workbench.editors;

import ru.dorvefen.etc.equinox.common.BundleIdentity;
import ru.dorvefen.etc.equinox.common.ContributionIdentity;

public record EditorIdentity(BundleIdentity bundle, String key) implements ContributionIdentity {

	public final String id() {
		return bundle.symbolic()+".editors.editor."+key;
	}

}
