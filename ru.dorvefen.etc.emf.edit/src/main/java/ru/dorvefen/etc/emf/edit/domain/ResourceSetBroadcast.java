/*
 * Delivers a resource's top-level contents, one root at a time, to each resource-set listener that
 * declares interest in it. The listener list is fetched from the supplier once per root. Each
 * listener call runs under SafeRunner, so a failing listener is logged and the others still get
 * the root. Only direct contents are passed, not their descendants.
 */
package ru.dorvefen.etc.emf.edit.domain;

import java.util.List;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

final class ResourceSetBroadcast {

	private final Resource resource;
	private final Supplier<List<ResourceSetListener>> listeners;

	ResourceSetBroadcast(Resource resource, Supplier<List<ResourceSetListener>> listeners) {
		this.resource = Objects.requireNonNull(resource);
		this.listeners = Objects.requireNonNull(listeners);
	}

	void loaded() {
		resource.getContents() //
				.forEach(root -> broadcast(root, this::loaded));
	}

	private void broadcast(EObject root, BiConsumer<EObject, Supplier<List<ResourceSetListener>>> action) {
		action.accept(root, listeners);
	}

	private void loaded(EObject loaded, Supplier<List<ResourceSetListener>> ears) {
		ears.get() //
				.stream() //
				.filter(l -> l.interested(loaded)) //
				.forEach(l -> {
					SafeRunner.run(() -> {
						l.loaded(loaded);
					});
				});
	}

}
