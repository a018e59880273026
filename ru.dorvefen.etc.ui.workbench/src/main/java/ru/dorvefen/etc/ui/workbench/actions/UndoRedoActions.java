/*
 * Supplies undo and redo actions from the EMF edit UI, bound to the workbench's global undo and
 * redo handlers. activate gives the active content to both actions as their workbench part, update
 * refreshes their state from it, and deactivate clears it.
 */
package ru.dorvefen.etc.ui.workbench.actions;

import org.eclipse.emf.edit.ui.action.RedoAction;
import org.eclipse.emf.edit.ui.action.UndoAction;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;

import ru.dorvefen.etc.ui.workbench.WithEditableContent;

public final class UndoRedoActions implements EditingDomainActions {

	private final UndoAction undo;

	private final RedoAction redo;

	public UndoRedoActions() {
		// Icons come from the running workbench's shared images, so a workbench must exist before
		// construction.
		ISharedImages sharedImages = PlatformUI.getWorkbench().getSharedImages();
		undo = createUndoAction(sharedImages);
		redo = createRedoAction(sharedImages);
	}

	private UndoAction createUndoAction(ISharedImages images) {
		UndoAction undoAction = new UndoAction();
		undoAction.setImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_UNDO));
		return undoAction;
	}

	private RedoAction createRedoAction(ISharedImages images) {
		RedoAction redoAction = new RedoAction();
		redoAction.setImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_REDO));
		return redoAction;
	}

	@Override
	public final void share(IActionBars actionBars) {
		actionBars.setGlobalActionHandler(ActionFactory.UNDO.getId(), undo);
		actionBars.setGlobalActionHandler(ActionFactory.REDO.getId(), redo);
		actionBars.updateActionBars();
	}


	@Override
	public final void activate(WithEditableContent content) {
		undo.setActiveWorkbenchPart(content);
		redo.setActiveWorkbenchPart(content);
	}

	@Override
	public final void update(WithEditableContent content) {
		// The content argument is not read here. Each action refreshes from the part set by
		// activate, so activate must run first.
		undo.update();
		redo.update();
	}

	@Override
	public final void deactivate(WithEditableContent content) {
		// Both actions are detached from the content, whichever content is passed.
		undo.setActiveWorkbenchPart(null);
		redo.setActiveWorkbenchPart(null);
	}
}
