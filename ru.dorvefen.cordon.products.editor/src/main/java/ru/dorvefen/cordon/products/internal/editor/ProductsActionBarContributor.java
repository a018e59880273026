package ru.dorvefen.cordon.products.internal.editor;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;

import ru.dorvefen.cordon.products.editor.ProductsEditorPlugin;
import ru.dorvefen.cordon.ui.workbench.actions.BaseActionBarContributor;

/**
 * The action bar contributor of the Products model editor, as the Keys, License packs and Users
 * editors have theirs.
 */
public final class ProductsActionBarContributor extends BaseActionBarContributor {

	@Override
	protected void completeToolbar(IToolBarManager toolBarManager) {
		toolBarManager.add(new Separator("products-settings")); //$NON-NLS-1$
		toolBarManager.add(new Separator("products-additions")); //$NON-NLS-1$
	}

	@Override
	protected IMenuManager createSubMenu() {
		return new MenuManager(ProductsEditorPlugin.INSTANCE.getString("_UI_ProductsEditor_menu"), //$NON-NLS-1$
				"ru.dorvefen.cordon.products.editor.popup"); //$NON-NLS-1$
	}

}
