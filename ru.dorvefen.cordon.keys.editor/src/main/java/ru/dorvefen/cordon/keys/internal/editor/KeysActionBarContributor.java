/*
 * Fills the keys editor's toolbar and menu bar on top of the shared base contributor.
 */
package ru.dorvefen.cordon.keys.internal.editor;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;

import ru.dorvefen.cordon.keys.editor.KeysEditorMenuId;
import ru.dorvefen.cordon.keys.editor.KeysEditorPlugin;
import ru.dorvefen.cordon.ui.workbench.actions.BaseActionBarContributor;

/**
 * This is the action bar contributor for the Keys model editor.
 */
public final class KeysActionBarContributor extends BaseActionBarContributor {

	@Override
	protected void completeToolbar(IToolBarManager toolBarManager) {
	    // Named separators give later contributions fixed anchor points, settings first and
	    // additions after.
	    toolBarManager.add(new Separator("keys-settings")); //$NON-NLS-1$
	    toolBarManager.add(new Separator("keys-additions")); //$NON-NLS-1$
	}

	@Override
	protected IMenuManager createSubMenu() {
		// The submenu label comes from the plugin's resource bundle and its id from
		// KeysEditorMenuId, so the popup id is defined in one place.
		return new MenuManager(KeysEditorPlugin.INSTANCE.getString("_UI_KeysEditor_menu"), //$NON-NLS-1$
				new KeysEditorMenuId().get());
	}

}
