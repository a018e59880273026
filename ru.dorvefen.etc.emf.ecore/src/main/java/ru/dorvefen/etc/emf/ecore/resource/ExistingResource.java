/*
 * Looks up a URI in a given EMF resource set each time it is asked, loading the resource on
 * demand, and hands the result back as an Optional so callers can branch on absence.
 */
package ru.dorvefen.etc.emf.ecore.resource;

import java.util.Optional;
import java.util.function.Supplier;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Returns a resource when possible
 */
public final class ExistingResource implements Supplier<Optional<Resource>> {

	private final ResourceSet resources;
	private final URI uri;

	public ExistingResource(ResourceSet resources, URI uri) {
		this.resources = resources;
		this.uri = uri;
	}

	@Override
	public final Optional<Resource> get() {
		return Optional.ofNullable(resources.getResource(uri, true));
	}

}
