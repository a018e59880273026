/*
 * Command stack that works out which model objects and resources have changed since the last save
 * and tells modification listeners about them. The affected objects of the commands between the
 * save point and top are grouped per resource into ResourceChange values. After every stack
 * notification, listeners get dirty with those groups, or clean with the groups of the most recent
 * command when nothing differs from the save. It can also undo back to the save point, fully or
 * down to a given command.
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

final class EditingDomainCommandStack extends BasicCommandStack implements EtcCommandStack, WithEtcEditingDomain {

	private final CachingSupplier<EtcEditingDomain> editingDomainSupplier;
	private final ListenerList<ModificationListener> listeners = new ListenerList<>();

	/**
	 * The domain is supplied rather than passed, because the domain's own constructor takes this
	 * stack.
	 */
	EditingDomainCommandStack(Supplier<EtcEditingDomain> editingDomain) {
		this.editingDomainSupplier = new CachingSupplier<>(Objects.requireNonNull(editingDomain));
	}

	@Override
	public final EtcEditingDomain getEditingDomain() {
		return editingDomainSupplier.get();
	}

	private List<Resource> affectedResources() {
		return affectedEObjects().map(EObject::eResource).filter(Objects::nonNull).collect(Collectors.toList());
	}

	@Override
	public final boolean affected(URI resourceURI) {
		return affectedEObjects()
			.map(EObject::eResource)
			.filter(Objects::nonNull)
			.map(Resource::getURI)
			.anyMatch(uri -> Objects.equals(uri, resourceURI));
	}

	@Override
	public final void discardChanges() {
		// Undoes one command at a time until the save point is reached or nothing is left to undo.
		for (;;) {
			if (!isSaveNeeded() || !canUndo()) {
				return;
			}
			undo();
		}
	}

	@Override
	public final void discardChanges(Command to) {
		for (;;) {
			// Stops once `to` is the command to undo next, or is undone already; `to` itself is
			// then undone below, through the stack, if it can be.
			if (!isSaveNeeded() || !canUndo() || !isNotTopCommand(to)) {
				break;
			}
			undo();
		}
		// A `to` that is not in the list has index -1, which is below any top of 0 or more, so the
		// loop above runs back to the save point and this step does nothing.
		if (isSaveNeeded() && canUndo() && getUndoCommand() == to) {
			undo();
		}
	}

	@Override
	public final void saveIsDone() {
		// Collected before the save, because afterwards the save point equals top and no object
		// counts as affected; there is one entry per affected object, so a resource can appear
		// more than once.
		List<Resource> affectedBeforeSave = affectedEObjects()
			.map(EObject::eResource)
			.filter(Objects::nonNull)
			.toList();
		super.saveIsDone();
		listeners.forEach(l -> l.saved(affectedBeforeSave));
	}

	@Override
	public final void addModificationListener(ModificationListener listener) {
		listeners.add(listener);
	}

	@Override
	public final void removeModificationListener(ModificationListener listener) {
		listeners.remove(listener);
	}

	@Override
	protected final void notifyListeners() {
		super.notifyListeners();
		Collection<Change> currentChanges;
		// Runs after the base stack's own listeners have been told.
		if ((currentChanges = collectChanges(affectedEObjects())).isEmpty()) {
			notifyClean();
		} else {
			notifyDirty(currentChanges);
		}
	}

	private boolean isNotTopCommand(Command compare) {
		return commandList.indexOf(compare) < top;
	}

	/**
	 * Empty at the save point. Otherwise it covers the commands between the save point and top,
	 * skipping affected objects that are not EObjects.
	 */
	private Stream<EObject> affectedEObjects() {
		if (!isSaveNeeded()) {
			return Stream.of();
		}
		return commandsUpToTop().stream()
			.flatMap(command -> command.getAffectedObjects().stream())
			.filter(EObject.class::isInstance)
			.map(EObject.class::cast);
	}

	/**
	 * Example: saveIndex 1 and top 3 give subList(2, 4), the commands run since the save;
	 * saveIndex 3 and top 1 also give commands 2 and 3, the ones undone past it; a never-saved
	 * stack with saveIndex -1 and top 2 gives 0 to 2, and a lower saveIndex is clamped the same
	 * way.
	 */
	private List<Command> commandsUpToTop() {
		if (top >= commandList.size()) {
			return Collections.emptyList();
		}
		// The commands between the save point and top: executed since the save, or undone past it.
		return commandList.subList(Math.max(Math.min(saveIndex, top), -1) + 1, Math.max(saveIndex, top) + 1);
	}

	private void notifyDirty(Collection<Change> changes) {
		listeners.forEach(l -> l.dirty(changes));
	}

	private void notifyClean() {
		listeners.forEach(l -> l.clean(currentChanges()));
	}

	private Collection<Change> currentChanges() {
		// the most recent command is reset when the stack is flushed
		if (mostRecentCommand == null) {
			return new HashSet<>();
		}
		return collectChanges(mostRecentCommand.getAffectedObjects().stream()
			.filter(EObject.class::isInstance)
			.map(EObject.class::cast));
	}

	private Collection<Change> collectChanges(Stream<EObject> st) {
		// Objects without a resource are dropped. One ResourceChange per resource gathers the
		// rest, and repeats of an object collapse in its set.
		Map<Resource, ResourceChange> resourceChanges = new HashMap<>();
		st
			.forEach(o -> resourceOf(o)
				.ifPresent(r -> resourceChanges.computeIfAbsent(r, key -> new ResourceChange(this, key)).addObject(o)));
		return new HashSet<>(resourceChanges.values());
	}

	private static Optional<Resource> resourceOf(Object candidate) {
		if (candidate instanceof EObject eObject) {
			return Optional.ofNullable(eObject.eResource());
		}
		return Optional.empty();
	}
}
