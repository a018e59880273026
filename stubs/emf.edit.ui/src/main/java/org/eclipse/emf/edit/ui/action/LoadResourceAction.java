/*
 * Stand-in for EMF's edit UI LoadResourceAction, which no registry serves (BaseActionBarContributor):
 * loads a resource, by URI, into the active part's resource set.
 */
package org.eclipse.emf.edit.ui.action;

import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

/**
 * Asks the URI in a plain input dialog.
 */
public final class LoadResourceAction extends PartAction {

	public LoadResourceAction() {
		super(Domains.text("_UI_LoadResource_menu_item")); //$NON-NLS-1$
	}

	@Override
	boolean applies() {
		return domain != null;
	}

	@Override
	public void run() {
		if (part == null || domain == null) {
			return;
		}
		Shell shell = part.getSite().getShell();
		InputDialog dialog = new InputDialog(shell, Domains.text("_UI_LoadResourceDialog_title"), //$NON-NLS-1$
				Domains.text("_UI_ResourceURI_label"), "", //$NON-NLS-1$ //$NON-NLS-2$
				text -> text.isBlank() ? Domains.text("_UI_ResourceURI_label") : null); //$NON-NLS-1$
		if (dialog.open() != Window.OK) {
			return;
		}
		try {
			domain.getResourceSet().getResource(URI.createURI(dialog.getValue().trim()), true);
		} catch (RuntimeException e) {
			MessageDialog.openError(shell, Domains.text("_UI_LoadResourceDialog_title"), //$NON-NLS-1$
					e.getMessage() == null ? e.toString() : e.getMessage());
		}
	}

}
