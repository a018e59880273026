/*
 * Stops a file selected in the navigator from opening when the workbench EditingVeto service
 * refuses it. init records the workbench viewer site. Each time the action bars or the context
 * menu are filled, the first selected element is checked. On refusal, the global Open handler
 * becomes an action that does nothing and the open entries are removed from the menu. A selection
 * without a file, or a workbench without the veto service, leaves opening as it is.
 */
package ru.dorvefen.cordon.ui.internal.navigator;

import java.util.Optional;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionConstants;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.ui.navigator.ICommonMenuConstants;
import org.eclipse.ui.navigator.ICommonViewerSite;
import org.eclipse.ui.navigator.ICommonViewerWorkbenchSite;

public final class LcoOpenActionProvider extends CommonActionProvider {

	private final IAction action;
	private Optional<ICommonViewerWorkbenchSite> wb;

	public LcoOpenActionProvider() {
		this.action = new NoAciton();
		this.wb = Optional.empty();
	}

	@Override
	public void init(ICommonActionExtensionSite site) {
		super.init(site);
		ICommonViewerSite viewSite = site.getViewSite();
		if (viewSite instanceof ICommonViewerWorkbenchSite) {
			wb = Optional.of((ICommonViewerWorkbenchSite) viewSite);
		}
	}

	@Override
	public void fillActionBars(IActionBars actions) {
		// When canOpen is true nothing is overridden, so the existing open handler stays in place.
		if (canOpen()) {
			return;
		}
		actions.setGlobalActionHandler(ICommonActionConstants.OPEN, action);
	}

	@Override
	public void fillContextMenu(IMenuManager menu) {
		if (canOpen()) {
			return;
		}
		menu.remove("org.eclipse.ui.OpenFileAction"); //$NON-NLS-1$
		menu.remove("org.eclipse.ui.OpenResourceAction"); //$NON-NLS-1$
		// remove returns null once no item with that id is left, so the loop clears every
		// duplicate Open With group.
		IContributionItem ci = menu.remove(ICommonMenuConstants.GROUP_OPEN_WITH);
		while (ci != null) {
			ci = menu.remove(ICommonMenuConstants.GROUP_OPEN_WITH);
		}
	}

	private boolean canOpen() {
		// wb is filled only by init with a workbench site, so this must not run before that.
		ISelectionProvider selectionProvider = wb.get().getSelectionProvider();
		ISelection selection = selectionProvider.getSelection();
		return canOpen((IStructuredSelection) selection);
	}

	private boolean canOpen(IStructuredSelection selection) {
		Optional<IFile> file = file(selection);
		if (file.isEmpty()) {
			return true;
		}
		Optional<EditingVeto> decider = Optional.ofNullable(PlatformUI.getWorkbench().getService(EditingVeto.class));
		if (decider.isEmpty()) {
			return true;
		}
		return decider.get().canEdit(file.get());
	}

	private Optional<IFile> file(IStructuredSelection selection) {
		if (selection.isEmpty()) {
			return Optional.empty();
		}
		// Only the first element decides; other files in a multi-selection are not checked.
		Object first = selection.getFirstElement();
		if (first instanceof IFile) {
			return Optional.of((IFile) first);
		}
		return Optional.empty();
	}

	/**
	 * Setting this empty Action as the OPEN handler makes Open do nothing for the refused file.
	 */
	private static final class NoAciton extends Action {

		private NoAciton() {
			super();
			// NOP
		}

	}

}
