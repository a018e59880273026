/*
 * Stand-in for EMF's edit UI ControlAction, which no registry serves (BaseActionBarContributor):
 * moving an object into a resource of its own is not offered; the action stays disabled and no
 * menu shows it.
 */
package org.eclipse.emf.edit.ui.action;

public final class ControlAction extends PartAction {

	public ControlAction() {
		super(Domains.text("_UI_Control_menu_item")); //$NON-NLS-1$
	}

	@Override
	boolean applies() {
		return false;
	}

}
