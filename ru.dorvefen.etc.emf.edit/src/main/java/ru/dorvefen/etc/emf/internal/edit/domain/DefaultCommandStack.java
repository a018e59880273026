/*
 * Extends EMF's basic command stack so that each listener notification also reports which
 * resources differ from the last save. The objects touched by commands between the save index and
 * the top of the undo history are grouped into one change per resource and sent to modification
 * listeners as dirty. When nothing differs, listeners get a clean event built from the most recent
 * command instead. Saving captures the dirty resources before the save point moves, then reports
 * them as saved.
 */
package ru.dorvefen.etc.emf.internal.edit.domain;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

import ru.dorvefen.etc.emf.edit.command.Change;
import ru.dorvefen.etc.emf.edit.command.EtcCommandStack;
import ru.dorvefen.etc.emf.edit.command.ModificationListener;
import ru.dorvefen.etc.emf.edit.domain.EtcEditingDomain;
import ru.dorvefen.etc.emf.edit.domain.WithEtcEditingDomain;
import ru.dorvefen.etc.lang.function.CachingSupplier;

final class DefaultCommandStack extends BasicCommandStack implements EtcCommandStack, WithEtcEditingDomain {

	private final CachingSupplier<EtcEditingDomain> domain;
	private final ListenerList<ModificationListener> modifications = new ListenerList<>();

	DefaultCommandStack(Supplier<EtcEditingDomain> domain) {
		// A null supplier is rejected here rather than on first use.
		this.domain = new CachingSupplier<>(Objects.requireNonNull(domain));
	}

	@Override
	public EtcEditingDomain getEditingDomain() {
		return domain.get();
	}

	/**
	 * A resource appears once per affected object it holds, so the list can contain duplicates.
	 */
	public List<Resource> affectedResources() {
		return affectedObjects()
				.map(EObject::eResource)
				.filter(Objects::nonNull)
				.collect(Collectors.toList());
	}

	@Override
	public boolean affected(URI uri) {
		return affectedObjects().map(EObject::eResource)
				.filter(Objects::nonNull)
				.map(Resource::getURI)
				.anyMatch(u -> Objects.equals(u, uri));
	}

	@Override
	public void discardChanges() {
		// Stops as soon as the stack matches the save point or no undo is left.
		while (isSaveNeeded() && canUndo()) {
			undo();
		}
	}

	private Stream<EObject> affectedObjects() {
		// After a save or flush nothing is reported, even if commands remain in the history.
		if (!isSaveNeeded()) {
			return Stream.of();
		}
		return undoableCommands()
				.stream()
				.flatMap(c -> c.getAffectedObjects().stream())
				.filter(EObject.class::isInstance)
				.map(EObject.class::cast);
	}

	private List<Command> undoableCommands() {
		// top indexes the last executed command and is -1 when none has run. The commands between
		// the save point and top count: executed since the save, or undone past it.
		if (top >= commandList.size()) {
			return Collections.emptyList();
		} else {
			// Example: saveIndex 1, top 3 gives subList(2, 4), the two commands run since the
			// save; saveIndex 3, top 1 gives the same range, the two undone past it.
			return commandList.subList(Math.max(Math.min(saveIndex, top), -1) + 1, Math.max(saveIndex, top) + 1);
		}
	}

	@Override
	protected void notifyListeners() {
		// Standard listeners run first, then modification listeners get the dirty or clean event.
		super.notifyListeners();
		Collection<Change> dirty = changes(affectedObjects());
		if (dirty.isEmpty()) {
			notifyClean();
		} else {
			notifyDirty(dirty);
		}
	}

	private void notifyDirty(Collection<Change> dirty) {
		modifications.forEach(l -> l.dirty(dirty));
	}

	private void notifyClean() {
		// The clean set is rebuilt for each listener.
		modifications.forEach(l -> l.clean(clean()));
	}

	private Collection<Change> clean() {
		// the most recent command is reset when the stack is flushed
		if (mostRecentCommand == null) {
			return new HashSet<>();
		}
		return changes(mostRecentCommand.getAffectedObjects().stream()
				.filter(EObject.class::isInstance)
				.map(EObject.class::cast));
	}

	private Collection<Change> changes(Stream<EObject> affected) {
		Map<Resource, DirtyChange> changes = new HashMap<>();
		// Objects with no resource are dropped, and each resource gets one DirtyChange that
		// gathers all its objects.
		affected.forEach(o -> origin(o)
				.ifPresent(r -> changes.computeIfAbsent(r, resource -> new DirtyChange(this, resource)).withObject(o)));
		return new HashSet<>(changes.values());
	}

	private Optional<Resource> origin(Object object) {
		if (object instanceof EObject eo) {
			return Optional.ofNullable(eo.eResource());
		}
		return Optional.empty();
	}

	@Override
	public void saveIsDone() {
		// Must run before super.saveIsDone, which clears isSaveNeeded and so empties
		// affectedObjects.
		List<Resource> dirty = affectedObjects()
				.map(EObject::eResource)
				.filter(Objects::nonNull)
				.toList();
		super.saveIsDone();
		modifications.forEach(l -> l.saved(dirty));
	}

	@Override
	public void addModificationListener(ModificationListener listener) {
		modifications.add(listener);
	}

	@Override
	public void removeModificationListener(ModificationListener listener) {
		modifications.remove(listener);
	}

}
