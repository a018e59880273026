/*
 * Reports whether a workspace file, or any file anywhere below a container, holds unsaved model
 * changes. A file is adapted to an EMF Resource, and that resource's editing domain command stack
 * is asked whether it affected the resource's URI.
 */
package ru.dorvefen.etc.workspace.core.emf;

import java.util.Arrays;
import java.util.function.Predicate;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.resource.Resource;

import ru.dorvefen.etc.emf.edit.domain.EtcEditingDomain;
import ru.dorvefen.etc.emf.edit.domain.FindEditingDomain;

public final class DirtyModelResources {

	private final IResource[] none = new IResource[0];

	public final boolean dirty(IFile file) {
		Resource resource = Adapters.adapt(file, Resource.class);
		// A file that does not adapt to a model resource is never dirty.
		if (resource == null) {
			return false;
		}
		return dirty(resource);
	}

	private boolean dirty(Resource resource) {
		// No editing domain found means nothing has changed the resource, so the result is false.
		return new FindEditingDomain(resource).get()//
						.map(EtcEditingDomain::getCommandStack)//
						.map(stack -> stack.affected(resource.getURI()))//
						.orElse(Boolean.FALSE);
	}

	public final boolean dirty(IContainer container) {
		IResource[] resources = members(container);
		// Nested containers are searched recursively before this container's own files, and each
		// search stops at the first dirty hit.
		if (someoneIsDirty(resources, IContainer.class, this::dirty)) {
			return true;
		}
		if (someoneIsDirty(resources, IFile.class, this::dirty)) {
			return true;
		}
		return false;
	}

	private IResource[] members(IContainer container) {
		try {
			return container.members();
		} catch (CoreException e) {
			// A container whose members cannot be read counts as empty, so it reports clean.
			return none;
		}
	}

	private <T extends IResource> boolean someoneIsDirty(IResource[] resources, Class<T> type, Predicate<T> check) {
		return Arrays.stream(resources)//
						.filter(type::isInstance)//
						.map(type::cast)//
						.anyMatch(check);
	}
}
