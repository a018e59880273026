/*
 * Part of the stand-in for EMF's edit UI actions (no registry serves them): the common ground of
 * cut, copy, paste and delete, which run an EMF edit command on the selection through the active
 * part's editing domain.
 */
package org.eclipse.emf.edit.ui.action;

import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.BaseSelectionListenerAction;

/**
 * Enabled while the command for the selected objects can execute; runs it on the domain's command
 * stack, so it is undoable.
 */
abstract class CommandActionHandler extends BaseSelectionListenerAction {

	protected EditingDomain domain;

	CommandActionHandler(String text) {
		super(text);
	}

	/**
	 * A part that is no editing domain provider, or null, disables the action.
	 */
	public void setActiveWorkbenchPart(IWorkbenchPart part) {
		domain = Domains.of(part);
		setEnabled(updateSelection(getStructuredSelection()));
	}

	/**
	 * Also sets the enablement, as callers hand the selection in directly.
	 */
	@Override
	public boolean updateSelection(IStructuredSelection selection) {
		Command command = command(selection);
		boolean enabled = command != null && command.canExecute();
		if (command != null) {
			command.dispose();
		}
		setEnabled(enabled);
		return enabled;
	}

	@Override
	public void run() {
		Command command = command(getStructuredSelection());
		if (command != null && command.canExecute()) {
			domain.getCommandStack().execute(command);
		}
	}

	private Command command(IStructuredSelection selection) {
		if (domain == null || selection == null || selection.isEmpty()) {
			return null;
		}
		return createCommand(selection.toList());
	}

	protected abstract Command createCommand(List<?> selection);

}
