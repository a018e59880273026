/*
 * Stand-in for EMF's edit UI FindAction, which no registry serves (BaseActionBarContributor):
 * searching the model is not offered; the action stays disabled and no menu shows it.
 */
package org.eclipse.emf.edit.ui.action;

public final class FindAction extends PartAction {

	private FindAction() {
		super(Domains.text("_UI_Find_menu_item")); //$NON-NLS-1$
	}

	public static FindAction create() {
		return new FindAction();
	}

	@Override
	boolean applies() {
		return false;
	}

}
