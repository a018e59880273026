package ru.dorvefen.cordon.api.emf;

import org.eclipse.passage.loc.internal.emf.EditingDomainRegistry;

public interface DomainRegistryAccess {

	/**
	 * Looked up by domain name plus file extension; callers get a wildcard element type.
	 */
	EditingDomainRegistry<?> getDomainRegistry(String domain, String extension);

}
