/*
 * Stand-in for EMF's edit UI CopyAction, which no registry serves (StandardEditorActions):
 * EMF edit's CopyToClipboardCommand on the selection, through the active part's editing domain.
 */
package org.eclipse.emf.edit.ui.action;

import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.CopyToClipboardCommand;

public final class CopyAction extends CommandActionHandler {

	public CopyAction() {
		super(Domains.text("_UI_Copy_menu_item")); //$NON-NLS-1$
	}

	@Override
	protected Command createCommand(List<?> selection) {
		return CopyToClipboardCommand.create(domain, selection);
	}

}
