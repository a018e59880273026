/*
 * Stand-in for EMF's edit UI CreateChildAction, which no registry serves (BaseActionBarContributor):
 * EMF edit's CreateChildCommand for one new-child descriptor.
 */
package org.eclipse.emf.edit.ui.action;

import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.CommandActionDelegate;
import org.eclipse.emf.edit.command.CreateChildCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Adds a child, as the descriptor says, to the one selected object. Text, tool tip and image are
 * the command's; runs on the part's command stack.
 */
public class CreateChildAction extends Action {

	private final EditingDomain domain;
	private final Command command;

	public CreateChildAction(IWorkbenchPart part, ISelection selection, Object descriptor) {
		this.domain = Domains.of(part);
		List<?> selected = selection instanceof IStructuredSelection structured ? structured.toList()
				: Collections.emptyList();
		Object owner = selected.size() == 1 ? owner(domain, selected.get(0)) : null;
		this.command = domain == null || owner == null ? null
				: CreateChildCommand.create(domain, owner, descriptor, selected);
		if (command instanceof CommandActionDelegate delegate) {
			setText(delegate.getText());
			setToolTipText(delegate.getToolTipText());
			setDescription(delegate.getDescription());
			setImageDescriptor(ExtendedImageRegistry.INSTANCE.getImageDescriptor(delegate.getImage()));
		}
		setEnabled(command != null && command.canExecute());
	}

	/**
	 * The object that gets the new child.
	 */
	Object owner(EditingDomain editingDomain, Object selected) {
		return selected;
	}

	@Override
	public void run() {
		if (command != null && command.canExecute()) {
			domain.getCommandStack().execute(command);
		}
	}

}
