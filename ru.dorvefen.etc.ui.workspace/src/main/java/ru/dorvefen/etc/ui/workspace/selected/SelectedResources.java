/*
 * Turns a workbench selection into the workspace resources behind it. A text selection stands for
 * the file in the active editor, so that editor's input is adapted to a resource. For a structured
 * selection, each element is adapted in turn. Anything that does not adapt, and any other kind of
 * selection, adds nothing, so the list may be empty.
 */
package ru.dorvefen.etc.ui.workspace.selected;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorPart;

import ru.dorvefen.etc.ui.workbench.active.ActiveEditor;

public final class SelectedResources implements Supplier<List<IResource>> {

	private final ISelection selection;

	public SelectedResources(ISelection selection) {
		// A null selection becomes an empty structured selection, so get returns an empty list
		// instead of failing.
		this.selection = Optional.ofNullable(selection).orElseGet(StructuredSelection::new);
	}

	@Override
	public final List<IResource> get() {
		ArrayList<IResource> selected = new ArrayList<>();
		if (selection instanceof ITextSelection) {
			new ActiveEditor().get().map(IEditorPart::getEditorInput)
					.map(i -> Adapters.adapt(i, IResource.class)).ifPresent(selected::add);
		} else if (selection instanceof IStructuredSelection structured) {
			for (Object object : structured) {
				// Adapters.adapt gives null for an element with no resource form, and the Optional
				// then stays empty, so nothing is added.
				Optional.of(object).map(s -> Adapters.adapt(s, IResource.class))
						.ifPresent(selected::add);
			}
		}
		// A new list is built on each call and duplicates are kept; SelectedProjects removes
		// repeated projects itself.
		return selected;
	}
}
