/*
 * Tells resource set listeners that a resource has loaded, one top-level content object at a time.
 * Every listener whose interested check accepts a root gets loaded called with it.
 */
package ru.dorvefen.etc.emf.internal.edit.domain;

import java.util.List;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

import ru.dorvefen.etc.emf.edit.domain.ResourceSetListener;

final class ResourceSetBroadcast {

	private final Resource resource;
	private final Supplier<List<ResourceSetListener>> listeners;

	ResourceSetBroadcast(Resource resource, Supplier<List<ResourceSetListener>> listeners) {
		this.resource = Objects.requireNonNull(resource);
		this.listeners = Objects.requireNonNull(listeners);
	}

	void loaded() {
		resource.getContents().forEach(root -> broadcast(root, this::loaded));
	}

	private void broadcast(EObject root, BiConsumer<EObject, Supplier<List<ResourceSetListener>>> action) {
		action.accept(root, listeners);
	}

	private void loaded(EObject loaded, Supplier<List<ResourceSetListener>> listeners) {
		// The supplier is read again for each root. SafeRunner keeps one listener's failure from
		// stopping delivery to the others.
		listeners.get().stream().filter(l -> l.interested(loaded))
				.forEach(l -> SafeRunner.run(() -> l.loaded(loaded)));
	}

}
