/*
 * Part of the stand-in for EMF's edit UI actions (no registry serves them): the common ground of
 * cut, copy, paste and delete, which run an EMF edit command on the selection through the active
 * part's editing domain.
 */
package org.eclipse.emf.edit.ui.action;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.command.DeleteCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.BaseSelectionListenerAction;

/**
 * Enabled while the command for the selected objects can execute; runs it on the domain's command
 * stack, so it is undoable.
 */
abstract class CommandActionHandler extends BaseSelectionListenerAction {

	protected EditingDomain domain;
	private IStructuredSelection selected = StructuredSelection.EMPTY;

	CommandActionHandler(String text) {
		super(text);
	}

	/**
	 * A part that is no editing domain provider, or null, disables the action.
	 */
	public void setActiveWorkbenchPart(IWorkbenchPart part) {
		domain = Domains.of(part);
		updateSelection(selected);
	}

	/**
	 * Remembers the selection and sets the enablement, as callers hand the selection in directly.
	 */
	@Override
	public boolean updateSelection(IStructuredSelection selection) {
		selected = selection == null ? StructuredSelection.EMPTY : selection;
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
		Command command = command(selected);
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

	/**
	 * Takes the objects from their containers; a resource's root objects, which EMF edit's
	 * commands do not reach through the domain, from the resource's contents.
	 */
	protected final Command removal(List<?> selection, boolean removeAllReferences) {
		List<Object> contained = new ArrayList<>();
		Map<Resource, List<Object>> roots = new LinkedHashMap<>();
		for (Object object : selection) {
			if (object instanceof EObject eObject && eObject.eContainer() == null && eObject.eResource() != null) {
				roots.computeIfAbsent(eObject.eResource(), r -> new ArrayList<>()).add(object);
			} else {
				contained.add(object);
			}
		}
		if (roots.isEmpty()) {
			return removeAllReferences ? DeleteCommand.create(domain, contained) : RemoveCommand.create(domain, contained);
		}
		CompoundCommand all = new CompoundCommand();
		if (!contained.isEmpty()) {
			all.append(removeAllReferences ? DeleteCommand.create(domain, contained)
					: RemoveCommand.create(domain, contained));
		}
		roots.forEach((resource, objects) -> all.append(new RemoveCommand(domain, resource.getContents(), objects)));
		return all;
	}

}
