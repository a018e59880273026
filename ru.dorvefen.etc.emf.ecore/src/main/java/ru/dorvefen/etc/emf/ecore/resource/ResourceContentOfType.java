/*
 * Collects every object of one class from a resource's full content tree, in the order EMF's
 * getAllContents walks it. The resource comes either from a set and URI, through ExistingResource,
 * or is given directly. Both constructors wrap it as an Optional supplier, and get() filters a
 * fresh traversal on each call.
 */
package ru.dorvefen.etc.emf.ecore.resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Returns a list of objects of a certain type from the resource content
 */
public final class ResourceContentOfType<T extends EObject> implements Supplier<List<T>> {

	private final Supplier<Optional<Resource>> resource;
	private final Class<T> type;

	private ResourceContentOfType(Supplier<Optional<Resource>> resource, Class<T> type) {
		this.resource = resource;
		this.type = type;
	}

	public ResourceContentOfType(ResourceSet set, URI uri, Class<T> type) {
		this(new ExistingResource(set, uri), type);
	}

	public ResourceContentOfType(Resource res, Class<T> type) {
		this(() -> Optional.of(res), type);
	}

	@Override
	public final List<T> get() {
		// With no resource, the result is an empty immutable list rather than null.
		return resource.get().map(this::contentOfType).orElseGet(Collections::emptyList);
	}

	private List<T> contentOfType(Resource res) {
		List<T> filtered = new ArrayList<>();
		res.getAllContents().forEachRemaining(e -> {
			append(e, filtered);
		});
		return filtered;
	}

	private void append(EObject e, List<T> filtered) {
		// isInstance also matches subclasses, so asking for a supertype collects them too.
		if (!type.isInstance(e)) {
			return;
		}
		filtered.add(type.cast(e));
	}

}
