/*
 * Stand-in for EMF's edit UI CreateSiblingAction, which no registry serves (BaseActionBarContributor):
 * EMF edit's CreateChildCommand on the parent of the selected object.
 */
package org.eclipse.emf.edit.ui.action;

import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Adds, as the descriptor says, a sibling of the one selected object to its parent.
 */
public final class CreateSiblingAction extends CreateChildAction {

	public CreateSiblingAction(IWorkbenchPart part, ISelection selection, Object descriptor) {
		super(part, selection, descriptor);
	}

	@Override
	Object owner(EditingDomain editingDomain, Object selected) {
		return editingDomain.getParent(selected);
	}

}
