/*
 * Stand-in for EMF's edit UI RevertAction, which no registry serves (BaseActionBarContributor):
 * drops the unsaved changes of the active editor by reloading its domain's resources.
 */
package org.eclipse.emf.edit.ui.action;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IEditorPart;

/**
 * Enabled while the editor is dirty. Each loaded resource is unloaded and loaded again; the command
 * stack is flushed, as there is nothing left to undo.
 */
public final class RevertAction extends PartAction {

	public RevertAction() {
		super(Domains.text("_UI_Revert_menu_item")); //$NON-NLS-1$
	}

	@Override
	boolean applies() {
		return domain != null && part instanceof IEditorPart editor && editor.isDirty();
	}

	@Override
	public void run() {
		if (!(part != null && applies())) {
			return;
		}
		List<String> failed = new ArrayList<>();
		for (Resource resource : new ArrayList<>(domain.getResourceSet().getResources())) {
			if (!resource.isLoaded()) {
				continue;
			}
			resource.unload();
			try {
				resource.load(domain.getResourceSet().getLoadOptions());
			} catch (IOException e) {
				failed.add(resource.getURI() + ": " + e.getMessage()); //$NON-NLS-1$
			}
		}
		domain.getCommandStack().flush();
		if (!failed.isEmpty()) {
			MessageDialog.openError(part.getSite().getShell(), Domains.text("_UI_Revert_menu_item"), //$NON-NLS-1$
					String.join("\n", failed)); //$NON-NLS-1$
		}
	}

}
