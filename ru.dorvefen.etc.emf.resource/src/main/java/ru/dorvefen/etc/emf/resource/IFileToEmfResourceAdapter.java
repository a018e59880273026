/*
 * Lets Eclipse adapt workspace files to EMF resources. A request for Resource from an IFile turns
 * the file into a platform-resource URI and loads it through a resource set that the subclass
 * supplies. Any other request gives null.
 */
package ru.dorvefen.etc.emf.resource;

import java.util.Optional;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public abstract class IFileToEmfResourceAdapter implements IAdapterFactory {

	private final Class<?>[] classes = { Resource.class };

	@Override
	public final <T> T getAdapter(Object adaptable, Class<T> adapterType) {
		if (!coveredCase(adaptable, adapterType)) {
			return null;
		}
		// coveredCase has already checked the adapter type and the IFile, so both casts hold; no
		// resource set gives null.
		return maybeResource((IFile) adaptable).map(adapterType::cast).orElse(null);
	}

	@Override
	public final Class<?>[] getAdapterList() {
		return classes;
	}

	private <T> boolean coveredCase(Object adaptable, Class<T> adapterType) {
		if (!Resource.class.equals(adapterType)) {
			return false;
		}
		return adaptable instanceof IFile;
	}

	private Optional<Resource> maybeResource(IFile file) {
		// Passing true makes the set load the resource if it is not already there.
		return resourceSet(file).map(set -> set.getResource(uri(file), true));
	}

	private URI uri(IFile file) {
		return new IFileToPlatformResourceUri(file).get();
	}

	/**
	 * Subclasses choose the resource set for a file; returning empty makes getAdapter return null.
	 */
	protected abstract Optional<ResourceSet> resourceSet(IFile file);

}
