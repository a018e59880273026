/*
 * Supplies the fixed identifier string of the keys model editor.
 */
package ru.dorvefen.cordon.keys.editor;

import java.util.function.Supplier;

public final class KeysEditorId implements Supplier<String> {
	@Override
	public String get() {
		return "ru.dorvefen.cordon.keys.editors.editor.model"; //$NON-NLS-1$
	}
}
