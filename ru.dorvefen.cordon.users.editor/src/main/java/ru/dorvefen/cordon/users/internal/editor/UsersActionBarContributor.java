/*
 * Supplies the users editor's contributions to the workbench menus and toolbar by overriding two
 * hooks of the base contributor. One hook builds the editor's submenu with a localized label and
 * id, and the other appends toolbar groups.
 */
package ru.dorvefen.cordon.users.internal.editor;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;

import ru.dorvefen.cordon.ui.workbench.actions.BaseActionBarContributor;
import ru.dorvefen.cordon.users.editor.UsersEditorMenuId;
import ru.dorvefen.cordon.users.editor.UsersEditorPlugin;

public final class UsersActionBarContributor extends BaseActionBarContributor {

	@Override
	protected IMenuManager createSubMenu() {
		return new MenuManager(UsersEditorPlugin.INSTANCE.getString("_UI_UsersEditor_menu"), new UsersEditorMenuId().get()); //$NON-NLS-1$
	}

	@Override
	protected void completeToolbar(IToolBarManager toolbar) {
		// Named separators serve as JFace group markers, so later items can be appended to the
		// settings or additions group by id.
		toolbar.add(new Separator("users-settings")); //$NON-NLS-1$
		toolbar.add(new Separator("users-additions")); //$NON-NLS-1$
	}

}
