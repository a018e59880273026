/*
 * Supplies the identifier string used for the license packs editor's popup menu.
 */
package ru.dorvefen.cordon.licensepacks.editor;

import java.util.function.Supplier;

public final class LicensePacksEditorMenuId implements Supplier<String> {
	@Override
	public String get() {
		return "ru.dorvefen.cordon.licensepacks.editor.popup"; //$NON-NLS-1$
	}
}
