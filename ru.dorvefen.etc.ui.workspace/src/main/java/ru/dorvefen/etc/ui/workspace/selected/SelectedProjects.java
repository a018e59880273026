package ru.dorvefen.etc.ui.workspace.selected;

import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.ISelection;

/**
 * Supplies the projects that own the resources in a selection. Unlike SelectedResources, a null
 * selection is rejected here.
 */
public final class SelectedProjects implements Supplier<List<IProject>> {

	private final ISelection selection;

	public SelectedProjects(ISelection selection) {
		this.selection = Objects.requireNonNull(selection);
	}

	@Override
	public final List<IProject> get() {
		// The workspace root has no project, so getProject returns null for it and those entries
		// are dropped. A project comes once however many of its resources are selected.
		return new SelectedResources(selection).get().stream().map(IResource::getProject).filter(Objects::nonNull)
				.distinct().toList();
	}
}
