/*
 * Supplies delete, cut, copy and paste actions from the EMF edit UI, registered as the workbench's
 * global handlers and driven by the active content's selection. Each action gets a shared
 * workbench icon at construction. activate makes the content the workbench part of every action
 * and subscribes them to its selection. update pushes the current selection to them, and
 * deactivate reverses activate for the same content.
 */
package ru.dorvefen.etc.ui.workbench.actions;

import org.eclipse.core.runtime.Adapters;
import org.eclipse.emf.edit.ui.action.CopyAction;
import org.eclipse.emf.edit.ui.action.CutAction;
import org.eclipse.emf.edit.ui.action.DeleteAction;
import org.eclipse.emf.edit.ui.action.PasteAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;

import ru.dorvefen.etc.ui.workbench.WithEditableContent;

public final class StandardEditorActions implements EditingDomainActions {

	private final DeleteAction delete;

	private final CutAction cut;

	private final CopyAction copy;

	private final PasteAction paste;

	public StandardEditorActions() {
		// Needs a running workbench, since the shared images come from it.
		ISharedImages sharedImages = PlatformUI.getWorkbench().getSharedImages();
		delete = createDeleteAction(sharedImages);
		cut = createCutAction(sharedImages);
		copy = createCopyAction(sharedImages);
		paste = createPasteAction(sharedImages);
	}

	private DeleteAction createDeleteAction(ISharedImages images) {
		// Passing true makes a deletion also remove references to the deleted objects.
		DeleteAction deleteAction = new DeleteAction(removeAllReferences());
		deleteAction.setImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE));
		return deleteAction;
	}

	private CutAction createCutAction(ISharedImages images) {
		CutAction cutAction = new CutAction();
		cutAction.setImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_CUT));
		return cutAction;
	}

	private CopyAction createCopyAction(ISharedImages images) {
		CopyAction copyAction = new CopyAction();
		copyAction.setImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_COPY));
		return copyAction;
	}

	private PasteAction createPasteAction(ISharedImages images) {
		PasteAction pasteAction = new PasteAction();
		pasteAction.setImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_PASTE));
		return pasteAction;
	}

	@SuppressWarnings("static-method")
	private boolean removeAllReferences() {
		return true;
	}

	@Override
	public final void share(IActionBars actionBars) {
		// Registering under the standard action ids lets the workbench's Delete, Cut, Copy and
		// Paste commands run these actions.
		actionBars.setGlobalActionHandler(ActionFactory.DELETE.getId(), delete);
		actionBars.setGlobalActionHandler(ActionFactory.CUT.getId(), cut);
		actionBars.setGlobalActionHandler(ActionFactory.COPY.getId(), copy);
		actionBars.setGlobalActionHandler(ActionFactory.PASTE.getId(), paste);
		actionBars.updateActionBars();
	}

	@Override
	public final void activate(WithEditableContent content) {
		delete.setActiveWorkbenchPart(content);
		cut.setActiveWorkbenchPart(content);
		copy.setActiveWorkbenchPart(content);
		paste.setActiveWorkbenchPart(content);
		// The content must adapt to ISelectionProvider. Otherwise Adapters.adapt yields null and
		// the next line throws NullPointerException.
		ISelectionProvider selectionProvider = Adapters.adapt(content, ISelectionProvider.class);
		selectionProvider.addSelectionChangedListener(delete);
		selectionProvider.addSelectionChangedListener(cut);
		selectionProvider.addSelectionChangedListener(copy);
		selectionProvider.addSelectionChangedListener(paste);
	}

	@Override
	public final void update(WithEditableContent content) {
		ISelection selection = Adapters.adapt(content, ISelectionProvider.class).getSelection();
		// A selection that is not structured, such as a text selection, is handed on as empty, so
		// the actions see nothing selected.
		IStructuredSelection view = (selection instanceof IStructuredSelection structured) ? structured
				: StructuredSelection.EMPTY;
		delete.updateSelection(view);
		cut.updateSelection(view);
		copy.updateSelection(view);
		paste.updateSelection(view);
	}

	@Override
	public final void deactivate(WithEditableContent content) {
		// A null part detaches each action from the content it was bound to.
		delete.setActiveWorkbenchPart(null);
		cut.setActiveWorkbenchPart(null);
		copy.setActiveWorkbenchPart(null);
		paste.setActiveWorkbenchPart(null);
		// This must be the same content that was passed to activate, so that the same provider
		// drops all four listeners.
		ISelectionProvider selectionProvider = Adapters.adapt(content, ISelectionProvider.class);
		selectionProvider.removeSelectionChangedListener(delete);
		selectionProvider.removeSelectionChangedListener(cut);
		selectionProvider.removeSelectionChangedListener(copy);
		selectionProvider.removeSelectionChangedListener(paste);
	}
}
