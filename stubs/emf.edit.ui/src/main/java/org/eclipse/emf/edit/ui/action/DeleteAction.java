/*
 * Stand-in for EMF's edit UI DeleteAction, which no registry serves (StandardEditorActions,
 * EditingDomainActionBarContributor): removes the selection through the active part's domain.
 */
package org.eclipse.emf.edit.ui.action;

import java.util.List;

import org.eclipse.emf.common.command.Command;

public final class DeleteAction extends CommandActionHandler {

	private final boolean removeAllReferences;

	/**
	 * With removeAllReferences, EMF edit's DeleteCommand also clears references to the deleted
	 * objects; otherwise a RemoveCommand only takes them from their containers. Root objects are
	 * taken from their resource only.
	 */
	public DeleteAction(boolean removeAllReferences) {
		super(Domains.text("_UI_Delete_menu_item")); //$NON-NLS-1$
		this.removeAllReferences = removeAllReferences;
	}

	@Override
	protected Command createCommand(List<?> selection) {
		return removal(selection, removeAllReferences);
	}

}
