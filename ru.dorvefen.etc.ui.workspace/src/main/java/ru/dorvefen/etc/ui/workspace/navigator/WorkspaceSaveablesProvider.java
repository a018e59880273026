/*
 * Keeps one saveable per edited model file and one per workspace container above it, so the
 * navigator can show and save dirty state at every level. Command stack events arrive through the
 * listener callbacks; each affected resource is mapped to its file, and missing saveables are
 * created and announced as opened before a dirty change is fired for the whole parent chain.
 * Container saveables call back into this provider through content to find their direct children,
 * so the two maps are shared state for both. The constructor subscribes to the radio, and dispose
 * unsubscribes.
 */
package ru.dorvefen.etc.ui.workspace.navigator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Stream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.Saveable;
import org.eclipse.ui.navigator.SaveablesProvider;

import ru.dorvefen.etc.emf.edit.command.Change;
import ru.dorvefen.etc.emf.edit.command.CommandStackRadio;
import ru.dorvefen.etc.emf.edit.command.ModificationListener;
import ru.dorvefen.etc.emf.edit.domain.EtcEditingDomain;
import ru.dorvefen.etc.emf.edit.domain.FindEditingDomain;
import ru.dorvefen.etc.emf.edit.resource.CompositeSaveParticipant;
import ru.dorvefen.etc.emf.resource.EmfResourceToIFile;
import ru.dorvefen.etc.ui.workbench.saveable.EmfResourceSaveable;
import ru.dorvefen.etc.ui.workbench.saveable.ResourceRepresentation;
import ru.dorvefen.etc.ui.workspace.saveable.ContainerRepresentation;
import ru.dorvefen.etc.ui.workspace.saveable.ContainerSaveable;
import ru.dorvefen.etc.ui.workspace.saveable.ContainerSaveables;
import ru.dorvefen.etc.workspace.core.ResourceParents;
import ru.dorvefen.etc.workspace.core.operations.EmfSaveOperation;

public final class WorkspaceSaveablesProvider//
		extends SaveablesProvider//
		implements ModificationListener, ContainerSaveables {

	private final CommandStackRadio radio;
	private final ResourceRepresentation rr;
	private final ContainerRepresentation cr;
	/**
	 * Keyed by file, so a resource reached again through another event reuses its saveable;
	 * insertion order sets the order getSaveables reports.
	 */
	private final Map<IFile, Saveable> files = new LinkedHashMap<>();
	/**
	 * One entry per container ever seen above an edited file; entries are never removed here.
	 */
	private final Map<IContainer, Saveable> containers = new LinkedHashMap<>();
	private final CompositeSaveParticipant hooks;

	public WorkspaceSaveablesProvider(//
			CommandStackRadio radio, //
			CompositeSaveParticipant hooks, //
			ResourceRepresentation rr, //
			ContainerRepresentation cr) {
		this.radio = Objects.requireNonNull(radio);
		this.radio.subscribe(this);
		this.hooks = Objects.requireNonNull(hooks);
		this.rr = Objects.requireNonNull(rr);
		this.cr = Objects.requireNonNull(cr);
	}

	@Override
	public final Saveable[] getSaveables() {
		// File saveables come first, then container saveables.
		return Stream.concat(files.values().stream(), containers.values().stream())//
				.toList().toArray(new Saveable[0]);
	}

	@Override
	public final Object[] getElements(Saveable saveable) {
		// A resource with no backing file maps to no elements.
		if (saveable instanceof EmfResourceSaveable emfSaveable) {
			Resource r = emfSaveable.resource();
			return new EmfResourceToIFile(r).get().map(List::of)//
					.orElse(Collections.emptyList()).toArray();
		} else if (saveable instanceof ContainerSaveable con) {
			return new Object[] { con.container() };
		} else {
			return new Object[0];
		}
	}

	@Override
	public final Saveable getSaveable(Object element) {
		// Containers are looked up directly; all other elements go through file resolution.
		if (element instanceof IContainer container) {
			return containers.get(container);
		} else {
			return file(element).map(files::get).orElse(null);
		}
	}

	private Optional<IFile> file(Object element) {
		// Adapting is tried first, so an element that adapts to a file never reaches the resource
		// or EObject cases.
		IFile file = Adapters.adapt(element, IFile.class);
		if (file != null) {
			return Optional.of(file);
		}
		if (element instanceof Resource r) {
			return new EmfResourceToIFile(r).get();
		}
		if (element instanceof EObject object) {
			return Optional.ofNullable(object.eResource())//
					.map(EmfResourceToIFile::new).flatMap(EmfResourceToIFile::get);
		}
		return Optional.empty();
	}

	private void dirtyChanged(Resource r) {
		Optional<IFile> file = new EmfResourceToIFile(r).get();
		if (file.isEmpty()) {
			Platform.getLog(getClass()).error(NLS.bind(//
					"Unable to create saveable for {0}", r));//$NON-NLS-1$
			return;
		}
		// The returned list holds the parent container saveables, and the file saveable always
		// comes last.
		List<Saveable> saveables = ensureResource(r, file.get());
		fireSaveablesDirtyChanged(saveables.toArray(new Saveable[0]));
	}

	/**
	 * Builds the list returned to dirtyChanged: each container from ResourceParents in that order,
	 * then the file saveable. For a file under a project with one folder, both containers and the
	 * file are new on the first call, so three saveables are opened; a second call for the same
	 * file opens none.
	 */
	private List<Saveable> ensureResource(Resource resource, IFile file) {
		List<Saveable> saveables = new ArrayList<>();
		Saveable resourceSaveable = files.get(file);
		Collection<Saveable> opened = new ArrayList<>();
		if (resourceSaveable == null) {
			// The resource must belong to an EtcEditingDomain; otherwise the Optional lookup
			// throws.
			EtcEditingDomain domain = new FindEditingDomain(resource).get().get();
			resourceSaveable = new EmfResourceSaveable(//
					domain, //
					resource, //
					rr, //
					new EmfSaveOperation(domain, hooks));
			files.put(file, resourceSaveable);
			opened.add(resourceSaveable);
		}
		// Container saveables receive this provider so their dirty state and save cover what is
		// registered here.
		for (IContainer container : new ResourceParents(file).get()) {
			Saveable s = containers.get(container);
			if (s == null) {
				s = new ContainerSaveable(container, cr, this);
				containers.put(container, s);
				opened.add(s);
			}
			saveables.add(s);
		}
		// Only saveables that were new to this call are announced as opened; existing ones
		// are reused.
		fireSaveablesOpened(opened.toArray(new Saveable[0]));
		saveables.add(resourceSaveable);
		return saveables;
	}

	@Override
	public final Collection<Saveable> content(IContainer container) {
		ArrayList<Saveable> contents = new ArrayList<>();
		try {
			// Only direct members are checked, and only those that already have a saveable; deeper
			// files are reached through their own folder's saveable.
			for (IResource resource : container.members()) {
				if (resource instanceof IContainer child) {
					Optional.ofNullable(containers.get(child)).ifPresent(contents::add);
				}
				if (resource instanceof IFile file) {
					Optional.ofNullable(files.get(file)).ifPresent(contents::add);
				}
			}
		} catch (CoreException e) {
			// A failed member listing is logged and yields the children gathered so far.
			Platform.getLog(getClass()).log(e.getStatus());
		}
		return contents;
	}

	@Override
	public final void dirty(Collection<Change> modified) {
		// Several changes in one resource fire a single dirty update for it.
		modified.stream().map(Change::scope).distinct()//
				.forEach(this::dirtyChanged);
	}

	@Override
	public final void clean(Collection<Change> undone) {
		// Undo goes through the same path, since the saveable reads its own dirty state.
		undone.stream().map(Change::scope).distinct()//
				.forEach(this::dirtyChanged);
	}

	@Override
	public final void saved(Collection<Resource> saved) {
		// Only resources whose file already has a saveable are updated; saving never creates new
		// saveables.
		saved.stream().filter(r -> new EmfResourceToIFile(r).get().filter(files::containsKey).isPresent())//
				.forEach(this::dirtyChanged);
	}

	@Override
	public final void dispose() {
		// Unsubscribing first stops further events from reaching a disposed provider.
		radio.unsubscribe(this);
		super.dispose();
	}

}
