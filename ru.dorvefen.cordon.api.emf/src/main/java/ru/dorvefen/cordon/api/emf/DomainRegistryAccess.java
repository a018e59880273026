package ru.dorvefen.cordon.api.emf;

import org.eclipse.passage.loc.internal.emf.EditingDomainRegistry;

public interface DomainRegistryAccess {

	/**
	 * Looked up by namespace plus name; callers get a wildcard element type.
	 */
	EditingDomainRegistry<?> getDomainRegistry(String targetNamespace, String targetName);

}
