/*
 * Stand-in for EMF's edit UI PasteAction, which no registry serves (StandardEditorActions):
 * EMF edit's PasteFromClipboardCommand into the one selected object.
 */
package org.eclipse.emf.edit.ui.action;

import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.PasteFromClipboardCommand;

public final class PasteAction extends CommandActionHandler {

	public PasteAction() {
		super(Domains.text("_UI_Paste_menu_item")); //$NON-NLS-1$
	}

	/**
	 * Pastes only into a single selected owner.
	 */
	@Override
	protected Command createCommand(List<?> selection) {
		return selection.size() == 1 ? PasteFromClipboardCommand.create(domain, selection.get(0), null) : null;
	}

}
