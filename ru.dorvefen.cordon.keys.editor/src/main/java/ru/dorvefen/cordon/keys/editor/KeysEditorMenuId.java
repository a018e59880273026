/*
 * Supplies the fixed identifier string of the keys editor popup menu.
 */
package ru.dorvefen.cordon.keys.editor;

import java.util.function.Supplier;

public final class KeysEditorMenuId implements Supplier<String> {
	@Override
	public String get() {
		return "ru.dorvefen.cordon.keys.editor.popup"; //$NON-NLS-1$
	}
}
