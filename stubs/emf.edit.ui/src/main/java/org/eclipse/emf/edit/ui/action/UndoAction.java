/*
 * Stand-in for EMF's edit UI UndoAction, which no registry serves (UndoRedoActions,
 * EditingDomainActionBarContributor): undoes on the active part's command stack.
 */
package org.eclipse.emf.edit.ui.action;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Its label names the command to undo; update() recomputes label and enablement.
 */
public final class UndoAction extends Action {

	private EditingDomain domain;

	public UndoAction() {
		super(Domains.text("_UI_Undo_menu_item_simple")); //$NON-NLS-1$
	}

	/**
	 * Null, or a part without editing domain, disables the action.
	 */
	public void setActiveWorkbenchPart(IWorkbenchPart part) {
		domain = Domains.of(part);
		update();
	}

	public void update() {
		setEnabled(domain != null && domain.getCommandStack().canUndo());
		Command command = domain == null ? null : domain.getCommandStack().getUndoCommand();
		setText(command == null || command.getLabel() == null ? Domains.text("_UI_Undo_menu_item_simple") //$NON-NLS-1$
				: Domains.text("_UI_Undo_menu_item", command.getLabel())); //$NON-NLS-1$
	}

	@Override
	public void run() {
		if (domain != null && domain.getCommandStack().canUndo()) {
			domain.getCommandStack().undo();
			update();
		}
	}

}
