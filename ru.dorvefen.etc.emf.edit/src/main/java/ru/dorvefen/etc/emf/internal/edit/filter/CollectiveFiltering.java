/*
 * Declares an OSGi component that gathers every FeatureFiltration service bound to it and offers
 * them, under the EmfEdit qualifier, as one Filtering.
 */
package ru.dorvefen.etc.emf.internal.edit.filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;
import org.osgi.service.component.annotations.ReferenceCardinality;

import ru.dorvefen.etc.emf.edit.EmfEdit;
import ru.dorvefen.etc.emf.edit.filter.FeatureFiltration;
import ru.dorvefen.etc.emf.edit.filter.Filtering;

@Component
public final class CollectiveFiltering implements Filtering {

	/**
	 * Returned as is by facilities, so callers also see services bound or unbound later.
	 */
	private final List<FeatureFiltration> delegates = new ArrayList<>();

	@Reference(cardinality = ReferenceCardinality.MULTIPLE)
	public void bundFeatureFiltration(FeatureFiltration filtration) {
		delegates.add(filtration);
	}

	/**
	 * Removes the first equal service from the list; a service that is not in the list leaves it
	 * unchanged.
	 */
	public void unbundFeatureFiltration(FeatureFiltration filtration) {
		delegates.remove(filtration);
	}

	@Override
	public Collection<FeatureFiltration> facilities() {
		return delegates;
	}

	@Override
	public String qualifier() {
		return EmfEdit.qualifier.symbolic();
	}
}
