package ru.dorvefen.cordon.agreements.internal.editor;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;

import ru.dorvefen.cordon.agreements.editor.AgreementsEditorPlugin;
import ru.dorvefen.cordon.ui.workbench.actions.BaseActionBarContributor;

/**
 * The action bar contributor of the Agreements model editor, as the Keys, License packs and Users
 * editors have theirs.
 */
public final class AgreementsActionBarContributor extends BaseActionBarContributor {

	@Override
	protected void completeToolbar(IToolBarManager toolBarManager) {
		toolBarManager.add(new Separator("agreements-settings")); //$NON-NLS-1$
		toolBarManager.add(new Separator("agreements-additions")); //$NON-NLS-1$
	}

	@Override
	protected IMenuManager createSubMenu() {
		return new MenuManager(AgreementsEditorPlugin.INSTANCE.getString("_UI_AgreementsEditor_menu"), //$NON-NLS-1$
				"ru.dorvefen.cordon.agreements.editor.popup"); //$NON-NLS-1$
	}

}
