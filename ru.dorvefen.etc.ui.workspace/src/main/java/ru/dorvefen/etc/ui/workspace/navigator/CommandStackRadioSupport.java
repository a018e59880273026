/*
 * Refreshes a navigator viewer whenever model changes are made, undone or saved. Each callback
 * turns its input into a flat list of elements and refreshes each one with labels updated. For a
 * change, the list holds the workspace parents of the file behind the change's scope followed by
 * the changed objects; for a saved resource, only the parents of its file. The viewer is fetched
 * from the supplier again on every refresh.
 */
package ru.dorvefen.etc.ui.workspace.navigator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ui.navigator.CommonViewer;

import ru.dorvefen.etc.emf.edit.command.Change;
import ru.dorvefen.etc.emf.edit.command.ModificationListener;
import ru.dorvefen.etc.emf.resource.EmfResourceToIFile;
import ru.dorvefen.etc.workspace.core.ResourceParents;

public final class CommandStackRadioSupport implements ModificationListener {

	private final Supplier<CommonViewer> viewer;

	public CommandStackRadioSupport(Supplier<CommonViewer> viewer) {
		this.viewer = viewer;
	}

	@Override
	public final void dirty(Collection<Change> modified) {
		changes(modified).forEach(o -> viewer.get().refresh(o, true));
	}

	@Override
	public final void clean(Collection<Change> undone) {
		changes(undone).forEach(o -> viewer.get().refresh(o, true));
	}

	@Override
	public final void saved(Collection<Resource> saved) {
		resources(saved).forEach(o -> viewer.get().refresh(o, true));
	}

	private List<?> resources(Collection<Resource> resources) {
		return resources.stream().map(this::targets).flatMap(List::stream).toList();
	}

	private List<Object> changes(Collection<Change> undone) {
		return undone.stream().map(this::targets).flatMap(List::stream).toList();
	}

	private List<?> targets(Resource r) {
		return new EmfResourceToIFile(r).get().map(ResourceParents::new)//
				.map(ResourceParents::get).orElse(Collections.emptyList());
	}

	/**
	 * A scope with no backing file adds no parents, but its changed objects are still refreshed.
	 */
	private List<Object> targets(Change r) {
		List<Object> targets = new ArrayList<>();
		new EmfResourceToIFile(r.scope()).get().map(ResourceParents::new)//
				.map(ResourceParents::get).ifPresent(targets::addAll);
		targets.addAll(r.objects());
		return targets;
	}

}
