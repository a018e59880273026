package ru.dorvefen.cordon.users.editor;

import java.util.function.Supplier;

public final class UsersEditorMenuId implements Supplier<String> {
	@Override
	public String get() {
		// Fixed id of the Users editor's submenu of the menu bar, as the Keys editor has its own.
		return "ru.dorvefen.cordon.users.editor.popup"; //$NON-NLS-1$
	}
}
