/*
 * Stand-in for EMF's edit UI CutAction, which no registry serves (StandardEditorActions):
 * EMF edit's CutToClipboardCommand on the selection, through the active part's editing domain.
 */
package org.eclipse.emf.edit.ui.action;

import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.CutToClipboardCommand;

public final class CutAction extends CommandActionHandler {

	public CutAction() {
		super(Domains.text("_UI_Cut_menu_item")); //$NON-NLS-1$
	}

	@Override
	protected Command createCommand(List<?> selection) {
		return new CutToClipboardCommand(domain, removal(selection, false));
	}

}
