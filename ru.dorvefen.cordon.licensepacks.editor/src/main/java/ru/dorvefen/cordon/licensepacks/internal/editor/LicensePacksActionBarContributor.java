/*
 * Adds two named separator groups to the editor's toolbar and builds the editor's submenu, with a
 * label from plugin resources and the menu identifier from LicensePacksEditorMenuId.
 */
package ru.dorvefen.cordon.licensepacks.internal.editor;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;

import ru.dorvefen.cordon.licensepacks.editor.LicensePacksEditorMenuId;
import ru.dorvefen.cordon.licensepacks.editor.LicensePacksEditorPlugin;
import ru.dorvefen.cordon.ui.workbench.actions.BaseActionBarContributor;

public final class LicensePacksActionBarContributor extends BaseActionBarContributor {
	@Override
	protected void completeToolbar(IToolBarManager toolBarManager) {
		toolBarManager.add(new Separator("licensepacks-settings")); //$NON-NLS-1$
		toolBarManager.add(new Separator("licensepacks-additions")); //$NON-NLS-1$
	}

	@Override
	protected IMenuManager createSubMenu() {
		// The label is looked up in the plugin's string resources by key, so the menu text comes
		// from there, not from code.
		return new MenuManager(LicensePacksEditorPlugin.INSTANCE.getString("_UI_LicensePacksEditor_menu"), new LicensePacksEditorMenuId().get()); //$NON-NLS-1$
	}
}
