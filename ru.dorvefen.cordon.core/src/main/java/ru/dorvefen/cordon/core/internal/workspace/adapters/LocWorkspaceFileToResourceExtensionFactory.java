/*
 * Creates, on request from the extension registry, a file-to-resource adapter. The adapter is
 * wired with the editing domain registry access service as it resolves at that moment.
 */
package ru.dorvefen.cordon.core.internal.workspace.adapters;

import java.util.Optional;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExecutableExtensionFactory;
import org.eclipse.passage.loc.internal.emf.EditingDomainRegistryAccess;

import ru.dorvefen.etc.e4.core.ResolvedService;

public final class LocWorkspaceFileToResourceExtensionFactory implements IExecutableExtensionFactory {

	@Override
	public Object create() throws CoreException {
		return new LocWorkspaceFileToResourceAdapter(resolveDomainRegistryAccess());
	}

	/**
	 * The service is resolved once per create call, so an adapter that already exists does not see
	 * later changes of the service.
	 */
	private Optional<EditingDomainRegistryAccess> resolveDomainRegistryAccess() {
		return new ResolvedService(EditingDomainRegistryAccess.class).get();
	}

}
