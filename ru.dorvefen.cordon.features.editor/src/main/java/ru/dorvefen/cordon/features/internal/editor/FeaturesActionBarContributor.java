package ru.dorvefen.cordon.features.internal.editor;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;

import ru.dorvefen.cordon.features.editor.FeaturesEditorPlugin;
import ru.dorvefen.cordon.ui.workbench.actions.BaseActionBarContributor;

/**
 * The action bar contributor of the Features model editor, as the Keys, License packs and Users
 * editors have theirs.
 */
public final class FeaturesActionBarContributor extends BaseActionBarContributor {

	@Override
	protected void completeToolbar(IToolBarManager toolBarManager) {
		toolBarManager.add(new Separator("features-settings")); //$NON-NLS-1$
		toolBarManager.add(new Separator("features-additions")); //$NON-NLS-1$
	}

	@Override
	protected IMenuManager createSubMenu() {
		return new MenuManager(FeaturesEditorPlugin.INSTANCE.getString("_UI_FeaturesEditor_menu"), //$NON-NLS-1$
				"ru.dorvefen.cordon.features.editor.popup"); //$NON-NLS-1$
	}

}
