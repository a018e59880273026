/*
 * Supplies the identifier string for the license packs model editor.
 */
package ru.dorvefen.cordon.licensepacks.editor;

import java.util.function.Supplier;

public final class LicensePacksEditorId implements Supplier<String> {
	@Override
	public String get() {
		return "ru.dorvefen.cordon.licensepacks.editors.editor.model"; //$NON-NLS-1$
	}
}
