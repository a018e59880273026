/*
 * Resolves an editing domain registry for a domain name and a file extension. It prefers a
 * dynamically bound sub-domain registry whose domain and extension both match, ignoring case.
 * Otherwise it asks the statically bound editing domain registry access, by domain alone.
 * Sub-registries can come and go at runtime, so they are kept in a copy-on-write list that streams
 * can read while binds and unbinds change it.
 */
package ru.dorvefen.cordon.core.internal.workspace.adapters;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.passage.loc.internal.emf.EditingDomainRegistry;
import org.eclipse.passage.loc.internal.emf.EditingDomainRegistryAccess;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;
import org.osgi.service.component.annotations.ReferenceCardinality;
import org.osgi.service.component.annotations.ReferencePolicy;

import ru.dorvefen.cordon.api.emf.DomainRegistryAccess;
import ru.dorvefen.cordon.api.emf.SubDomainRegistry;

@Component
public final class LcoDomainRegistryAccess implements DomainRegistryAccess {

	private EditingDomainRegistryAccess delegate;
	private List<SubDomainRegistry<?>> supplementaries;

	public LcoDomainRegistryAccess() {
		supplementaries = new CopyOnWriteArrayList<>();
	}

	@Reference
	public void bindEditingDomainRegistryAccess(EditingDomainRegistryAccess access) {
		delegate = access;
	}

	public void unbindEditingDomainRegistryAccess(EditingDomainRegistryAccess access) {
		// Clears the delegate only when the unbound service is the one currently held. A late
		// unbind of a replaced service therefore keeps the current one.
		if (delegate == access) {
			delegate = null;
		}
	}

	@Reference(cardinality = ReferenceCardinality.MULTIPLE, policy = ReferencePolicy.DYNAMIC)
	public void bindSubDomainRegistry(SubDomainRegistry<?> registry) {
		supplementaries.add(registry);
	}

	public void unbindSubDomainRegistry(SubDomainRegistry<?> registry) {
		supplementaries.remove(registry);
	}

	@Override
	public EditingDomainRegistry<?> getDomainRegistry(String domain, String extension) {
		// If no sub-registry matches and no delegate is bound, this throws a NullPointerException.
		return supplementary(domain, extension)
				.orElseGet(() -> delegate.getDomainRegistry(domain));
	}

	/**
	 * When several sub-registries match, findAny may return any one of them.
	 */
	private Optional<EditingDomainRegistry> supplementary(String domain, String extension) {
		return supplementaries.stream()
				.filter(supplementary -> domain.equalsIgnoreCase(supplementary.domain()))
				.filter(supplementary -> extension.equalsIgnoreCase(supplementary.getFileExtension()))
				.map(EditingDomainRegistry.class::cast)
				.findAny();
	}

}
