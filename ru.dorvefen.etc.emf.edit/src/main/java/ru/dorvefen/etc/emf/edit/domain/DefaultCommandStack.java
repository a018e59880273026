/*
 * Extends EMF's basic command stack so that, after each stack change, it tells registered
 * modification listeners which resources hold objects touched by commands not yet saved. The
 * unsaved span is the commands between the save index and top, in either direction. The EObjects
 * those commands affected are grouped per resource into DirtyChange values. When nothing is dirty,
 * listeners get a clean event carrying the most recent command's changes instead. saveIsDone
 * captures the dirty resources before the base class moves the save point, then reports them as
 * saved.
 */
package ru.dorvefen.etc.emf.edit.domain;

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
import ru.dorvefen.etc.lang.function.CachingSupplier;

final class DefaultCommandStack extends BasicCommandStack implements EtcCommandStack, WithEtcEditingDomain {

	private final CachingSupplier<EtcEditingDomain> domain;
	private final ListenerList<ModificationListener> modifications;

	DefaultCommandStack(Supplier<EtcEditingDomain> domain) {
		this.modifications = new ListenerList<>();
		this.domain = new CachingSupplier<>(Objects.requireNonNull(domain));
	}

	@Override
	public EtcEditingDomain getEditingDomain() {
		return domain.get();
	}
	
	/**
	 * Gives the resource of each object affected by unsaved commands, one entry per object, so a
	 * resource can repeat; objects with no resource are skipped, and the list is empty at the save
	 * point.
	 */
	public List<Resource> affectedResources() {
		return affectedObjects() //
				.map(EObject::eResource) //
				.filter(Objects::nonNull) //
				.collect(Collectors.toList());
	}

	/**
	 * A null uri matches only a resource whose URI is also null.
	 */
	@Override
	public boolean affected(URI uri) {
		return affectedObjects() //
				.map(EObject::eResource) //
				.filter(Objects::nonNull) //
				.map(Resource::getURI) //
				.anyMatch(u -> Objects.equals(u, uri));
	}

	@Override
	public void discardChanges() {
		// Stops once top reaches the save point, where isSaveNeeded turns false, or when nothing
		// is left to undo.
		while (isSaveNeeded() && canUndo()) {
			undo();
		}
	}

	@Override
	public void discardChanges(Command point) {
		// Undoes until the point is the command to undo next, then undoes the point itself as
		// well, through the stack; a point already undone stops it at once.
		while (isSaveNeeded() && canUndo() && notThePoint(point)) {
			undo();
		}
		if (isSaveNeeded() && canUndo() && getUndoCommand() == point) {
			undo();
		}
	}

	@Override
	public void saveIsDone() {
		// Must run before super.saveIsDone, which moves the save index to top, after which
		// affectedObjects yields nothing.
		List<Resource> dirty = affectedObjects() //
				.map(EObject::eResource) //
				.filter(Objects::nonNull) //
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

	@Override
	protected void notifyListeners() {
		super.notifyListeners();
		// Runs after the base listeners; an empty result means top is back at the save point.
		var dirty = changes(affectedObjects());
		if (dirty.isEmpty()) {
			notifyClean();
		} else {
			notifyDirty(dirty);
		}
	}

	private boolean notThePoint(Command point) {
		// Example: commands [a, b, c] with top 2 and point b at index 1: c is undone, top becomes
		// 1, 1 is not below 1, so the loop stops and b is then undone as the undo command. A point
		// not in the list gives -1, below any top of 0 or more, so undoing runs on to the save
		// point.
		if (commandList.indexOf(point) < top) {
			return true;
		}
		return false;
	}

	private Stream<EObject> affectedObjects() {
		// At the save point nothing is dirty, so no commands are scanned.
		if (!isSaveNeeded()) {
			return Stream.of();
		}
		return undoableCommands() //
				.stream() //
				.flatMap(c -> c.getAffectedObjects().stream()) //
				.filter(EObject.class::isInstance) //
				.map(EObject.class::cast);
	}

	private List<Command> undoableCommands() {
		// Example: saveIndex 1, top 3 gives subList(2, 4), the two commands run since the save;
		// saveIndex 3, top 1 gives subList(2, 4), the two undone past it; saveIndex -1, top 0
		// gives subList(0, 1).
		if (top >= commandList.size()) {
			return Collections.emptyList();
		}
		// The commands between the save point and top: executed since the save, or undone past it.
		return commandList.subList(Math.max(Math.min(saveIndex, top), -1) + 1, Math.max(saveIndex, top) + 1);
	}

	private void notifyDirty(Collection<Change> dirty) {
		modifications.forEach(l -> l.dirty(dirty));
	}

	private void notifyClean() {
		modifications.forEach(l -> l.clean(clean()));
	}

	/**
	 * Used when the stack is clean, so a listener learns what the undo, redo or execute that
	 * reached the save point touched.
	 */
	private Collection<Change> clean() {
		// the most recent command is reset when the stack is flushed
		if (mostRecentCommand == null) {
			return new HashSet<>();
		}
		return changes(mostRecentCommand.getAffectedObjects().stream() //
				.filter(EObject.class::isInstance) //
				.map(EObject.class::cast));
	}

	/**
	 * Objects without a resource are dropped, and an object listed twice is kept once because
	 * DirtyChange holds a set. Example: a and b in R and c in S give two changes, R with {a, b}
	 * and S with {c}.
	 */
	private Collection<Change> changes(Stream<EObject> affected) {
		Map<Resource, DirtyChange> changes = new HashMap<>();
		affected.forEach(o -> {
			origin(o) //
					.ifPresent(r -> {
						changes.computeIfAbsent(r, resource -> new DirtyChange(this, resource)) //
								.withObject(o);
					});
		});
		return new HashSet<>(changes.values());
	}

	private Optional<Resource> origin(Object object) {
		if (object instanceof EObject eo) {
			return Optional.ofNullable(eo.eResource());
		}
		return Optional.empty();
	}

}
