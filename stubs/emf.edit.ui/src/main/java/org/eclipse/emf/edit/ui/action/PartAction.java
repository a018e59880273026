/*
 * Part of the stand-in for EMF's edit UI actions (no registry serves them): an action that follows
 * the active workbench part and its editing domain.
 */
package org.eclipse.emf.edit.ui.action;

import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchPart;

abstract class PartAction extends Action {

	protected IWorkbenchPart part;
	protected EditingDomain domain;

	PartAction(String text) {
		super(text);
		setEnabled(false);
	}

	/**
	 * Null detaches the action.
	 */
	public void setActiveWorkbenchPart(IWorkbenchPart active) {
		part = active;
		domain = Domains.of(active);
		update();
	}

	public void update() {
		setEnabled(part != null && applies());
	}

	/**
	 * Whether the action can run on the active part; called only with a part set.
	 */
	abstract boolean applies();

}
