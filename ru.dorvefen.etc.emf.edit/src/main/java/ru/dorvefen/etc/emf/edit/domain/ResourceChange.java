/*
 * Groups the objects that one command stack reported as changed within a single resource; the
 * stack builds and fills these when it collects changes.
 */
package ru.dorvefen.etc.emf.edit.domain;

import java.util.Collection;
import java.util.HashSet;
import java.util.Objects;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

import ru.dorvefen.etc.emf.edit.command.Change;
import ru.dorvefen.etc.emf.edit.command.EtcCommandStack;

final class ResourceChange implements Change {

	private final EtcCommandStack commandStack;
	private final Resource resource;
	final Collection<EObject> changedObjects = new HashSet<>();

	ResourceChange(EditingDomainCommandStack commandStack, Resource resource) {
		this.commandStack = Objects.requireNonNull(commandStack);
		this.resource = Objects.requireNonNull(resource);
	}

	final void addObject(Object object) {
		// Callers must pass an EObject, or the cast throws; the set ignores repeats.
		changedObjects.add((EObject) object);
	}

	@Override
	public final EtcCommandStack stack() {
		return commandStack;
	}

	@Override
	public final Resource scope() {
		return resource;
	}

	@Override
	public final Collection<EObject> objects() {
		// Returns the live set, not a copy.
		return changedObjects;
	}
}
