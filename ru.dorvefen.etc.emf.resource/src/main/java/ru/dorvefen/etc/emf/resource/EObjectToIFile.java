/*
 * Finds the workspace file holding an EMF object by passing its containing resource to
 * EmfResourceToIFile; an object in no resource, or a resource without a URI, gives an empty
 * result.
 */
package ru.dorvefen.etc.emf.resource;

import java.util.Optional;
import java.util.function.Supplier;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public final class EObjectToIFile implements Supplier<Optional<IFile>> {

	private final EObject eo;

	public EObjectToIFile(EObject eo) {
		this.eo = eo;
	}

	@Override
	public final Optional<IFile> get() {
		Resource resource;
		if ((resource = eo.eResource()) == null) {
			return Optional.empty();
		}
		if (resource.getURI() == null) {
			return Optional.empty();
		}
		return new EmfResourceToIFile(resource).get();
	}

}
