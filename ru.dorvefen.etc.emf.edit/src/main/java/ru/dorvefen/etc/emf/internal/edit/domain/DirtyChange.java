/*
 * Records one unsaved change: the command stack it came from, the resource it applies to, and the
 * objects it touched. The objects are added one at a time through withObject.
 */
package ru.dorvefen.etc.emf.internal.edit.domain;

import java.util.Collection;
import java.util.HashSet;
import java.util.Objects;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

import ru.dorvefen.etc.emf.edit.command.Change;
import ru.dorvefen.etc.emf.edit.command.EtcCommandStack;

final class DirtyChange implements Change {

	private final EtcCommandStack stack;
	private final Resource resource;
	private final Collection<EObject> objects = new HashSet<>();

	DirtyChange(EtcCommandStack stack, Resource resource) {
		this.stack = Objects.requireNonNull(stack);
		this.resource = Objects.requireNonNull(resource);
	}

	void withObject(Object object) {
		// Throws ClassCastException for anything that is not an EObject. The set collapses
		// repeated objects into a single entry.
		objects.add((EObject) object);
	}

	@Override
	public EtcCommandStack stack() {
		return stack;
	}

	@Override
	public Resource scope() {
		return resource;
	}

	@Override
	public Collection<EObject> objects() {
		return objects;
	}

}
