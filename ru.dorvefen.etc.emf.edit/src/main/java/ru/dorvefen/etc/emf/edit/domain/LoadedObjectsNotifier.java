/*
 * Reports the root objects of a freshly loaded resource to resource set listeners. For each object
 * directly in the resource's contents, every listener that declares interest gets loaded, with
 * each call guarded by SafeRunner so that one failure does not stop the others.
 */
package ru.dorvefen.etc.emf.edit.domain;

import java.util.List;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

final class LoadedObjectsNotifier {

	private final Resource resource;
	private final Supplier<List<ResourceSetListener>> listeners;

	LoadedObjectsNotifier(Resource updatedResource, Supplier<List<ResourceSetListener>> listeners) {
		this.resource = Objects.requireNonNull(updatedResource);
		this.listeners = Objects.requireNonNull(listeners);
	}

	final void notifyLoaded() {
		resource.getContents()
			.forEach(o -> forwardToConsumer(o, this::notifyLoadedListeners));
	}

	private void forwardToConsumer(EObject modelObject, BiConsumer<EObject, Supplier<List<ResourceSetListener>>> consumer) {
		consumer.accept(modelObject, listeners);
	}

	private void notifyLoadedListeners(EObject modelObject, Supplier<List<ResourceSetListener>> listenerSupplier) {
		// The listener list is fetched anew for each root object; nested objects are not reported.
		listenerSupplier.get()
			.stream()
			.filter(l -> l.interested(modelObject))
			.forEach(l -> SafeRunner.run(() -> l.loaded(modelObject)));
	}
}
