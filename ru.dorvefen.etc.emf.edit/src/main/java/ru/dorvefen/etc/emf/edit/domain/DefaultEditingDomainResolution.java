/*
 * An OSGi component that gives out one editing domain per scope URI, creating it on first request
 * and reusing it afterwards. Bound ResourceResolution services are kept in a list. Each new domain
 * gets a supplier that copies the list whenever it is read, so resolutions bound later are also
 * seen by existing domains.
 */
package ru.dorvefen.etc.emf.edit.domain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;
import org.osgi.service.component.annotations.ReferenceCardinality;

import ru.dorvefen.etc.emf.edit.EmfEditBundleActivator;

@Component
public final class DefaultEditingDomainResolution implements EditingDomainResolution {

	/**
	 * Entries are never removed, so each domain lives as long as this component.
	 */
	private final Map<URI, EtcEditingDomain> domains = new HashMap<>();

	private final List<ResourceResolution> resolutions = new ArrayList<>();

	@Reference(cardinality = ReferenceCardinality.MULTIPLE)
	public final void bindResolution(ResourceResolution resolution) {
		resolutions.add(resolution);
	}

	public final void unbindResolution(ResourceResolution resolution) {
		resolutions.remove(resolution);
	}

	@Override
	public final EtcEditingDomain domain(URI scope) {
		// Equal URIs share one domain; the first request creates it.
		return domains.computeIfAbsent(scope, uri -> create());
	}

	private EtcEditingDomain create() {
		return new CreateEditingDomain(EmfEditBundleActivator.get().composedAdapterFactory(), Collections::emptyList,
				Collections::emptyList, () -> new ArrayList<>(resolutions)).get();
	}

}
