/*
 * Adds a Properties dialog action to a Common Navigator view's context menu and global action
 * bars. init has to run first: it wraps the view's selection provider in an AdaptableSelection and
 * builds the single PropertyDialogAction that the other methods share. setContext pushes the
 * wrapped selection into the action. fillContextMenu then adds the action only when it applies to
 * that selection. fillActionBars registers it as the global Properties handler and lets an
 * editable hosting part add its own actions.
 */
package ru.dorvefen.etc.ui.navigator.actions;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchCommandConstants;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.dialogs.PropertyDialogAction;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.ui.navigator.ICommonMenuConstants;
import org.eclipse.ui.navigator.ICommonViewerWorkbenchSite;

import ru.dorvefen.etc.jface.viewers.AdaptableSelection;
import ru.dorvefen.etc.ui.workbench.WithEditableContent;

public final class PropertiesActionProvider extends CommonActionProvider {

	private ISelectionProvider selection;
	private PropertyDialogAction properties;

	@Override
	public final void init(ICommonActionExtensionSite site) {
		super.init(site);
		// Wrapping the provider means the dialog action reads the view's selection through
		// AdaptableSelection rather than directly.
		selection = new AdaptableSelection(site.getViewSite().getSelectionProvider());
		// The view site is resolved now, but its shell is only asked for when the dialog needs a
		// parent.
		properties = new PropertyDialogAction(site.getViewSite()::getShell, selection);
		// Binding to the file-properties command lets the workbench key binding for Properties
		// trigger this action.
		properties.setActionDefinitionId(IWorkbenchCommandConstants.FILE_PROPERTIES);
	}

	@Override
	public final void fillContextMenu(IMenuManager menu) {
		super.fillContextMenu(menu);
		if (properties.isApplicableForSelection()) {
			menu.appendToGroup(ICommonMenuConstants.GROUP_PROPERTIES, properties);
		}
	}

	@Override
	public final void fillActionBars(IActionBars actionBars) {
		super.fillActionBars(actionBars);
		actionBars.setGlobalActionHandler(ActionFactory.PROPERTIES.getId(), properties);
		// The navigator clears all global handlers before it fills the bars, so the part's own
		// editing actions are shared again.
		if (getActionSite().getViewSite() instanceof ICommonViewerWorkbenchSite site
				&& site.getPart() instanceof WithEditableContent content) {
			content.contribute(this, actionBars);
		}
	}

	@Override
	public final void setContext(ActionContext context) {
		super.setContext(context);
		// Refreshing here ensures that the isApplicableForSelection check in fillContextMenu
		// reflects the selection for this context.
		properties.selectionChanged(selection.getSelection());
	}

}
