// Stand-in for the org.eclipse.passage operator packages.
package org.eclipse.passage.loc.internal.emf;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;
import org.osgi.service.component.annotations.ReferenceCardinality;
import org.osgi.service.component.annotations.ReferencePolicy;

/**
 * The editing domain registries by the domain name they are registered with.
 */
@Component(service = EditingDomainRegistryAccess.class)
public final class EditingDomainRegistryAccess {

	private final Map<String, EditingDomainRegistry<?>> registries = new ConcurrentHashMap<>();

	@Reference(cardinality = ReferenceCardinality.MULTIPLE, policy = ReferencePolicy.DYNAMIC)
	public void bindEditingDomainRegistry(EditingDomainRegistry<?> registry, Map<String, Object> properties) {
		domain(properties).ifPresent(name -> registries.put(name, registry));
	}

	public void unbindEditingDomainRegistry(EditingDomainRegistry<?> registry, Map<String, Object> properties) {
		domain(properties).ifPresent(name -> registries.remove(name, registry));
	}

	/**
	 * The registry of the domain, or null when none is registered.
	 */
	public EditingDomainRegistry<?> getDomainRegistry(String domain) {
		return registries.get(domain);
	}

	private Optional<String> domain(Map<String, Object> properties) {
		return Optional.ofNullable(properties.get(EditingDomainRegistry.DOMAIN_NAME)).map(String::valueOf);
	}

}
