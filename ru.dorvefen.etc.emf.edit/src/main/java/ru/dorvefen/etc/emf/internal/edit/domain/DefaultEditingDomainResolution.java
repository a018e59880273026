/*
 * OSGi component that hands out one editing domain per URI. It creates the domain on the first
 * request and returns the same instance afterwards. New domains use the composed adapter factory
 * of a bound SharedAdapterFactory, with empty listener and renew-callback lists.
 */
package ru.dorvefen.etc.emf.internal.edit.domain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;
import org.osgi.service.component.annotations.ReferenceCardinality;

import ru.dorvefen.etc.emf.edit.domain.EditingDomainResolution;
import ru.dorvefen.etc.emf.edit.domain.EtcEditingDomain;
import ru.dorvefen.etc.emf.edit.provider.SharedAdapterFactory;

@Component
public final class DefaultEditingDomainResolution implements EditingDomainResolution {

	private final List<SharedAdapterFactory> factories = new ArrayList<>();
	private final Map<URI, EtcEditingDomain> domains = new HashMap<>();

	@Reference(cardinality = ReferenceCardinality.MANDATORY)
	public void connectAdapterFactory(SharedAdapterFactory shared) {
		factories.add(shared);
	}

	public void disconnectAdapterFactory(SharedAdapterFactory shared) {
		factories.remove(shared);
	}

	@Override
	public EtcEditingDomain domain(URI uri) {
		// Equal URIs share one domain. Entries are never removed here, even when a factory
		// disconnects.
		return domains.computeIfAbsent(uri, k -> create());
	}

	private EtcEditingDomain create() {
		// findAny().get() throws NoSuchElementException when no factory is bound. The mandatory
		// reference keeps the list non-empty while the component is active.
		return new CreateEditingDomain(factories.stream().findAny().get().composed(), Collections::emptyList,
				Collections::emptyList).get();
	}

}
