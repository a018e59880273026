package ru.dorvefen.cordon.licenses.internal.editor;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;

import ru.dorvefen.cordon.licenses.editor.LicensesEditorPlugin;
import ru.dorvefen.cordon.ui.workbench.actions.BaseActionBarContributor;

/**
 * The action bar contributor of the Licenses model editor, as the Keys, License packs and Users
 * editors have theirs.
 */
public final class LicensesActionBarContributor extends BaseActionBarContributor {

	@Override
	protected void completeToolbar(IToolBarManager toolBarManager) {
		toolBarManager.add(new Separator("licenses-settings")); //$NON-NLS-1$
		toolBarManager.add(new Separator("licenses-additions")); //$NON-NLS-1$
	}

	@Override
	protected IMenuManager createSubMenu() {
		return new MenuManager(LicensesEditorPlugin.INSTANCE.getString("_UI_LicensesEditor_menu"), //$NON-NLS-1$
				"ru.dorvefen.cordon.licenses.editor.popup"); //$NON-NLS-1$
	}

}
