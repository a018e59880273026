/*
 * Collects the filters for one reference of one EObject: each facility from the Filtering service
 * is kept only if it is applicable to that owner and reference and passes the enabled predicate,
 * and is then asked for its Filter.
 */
package ru.dorvefen.etc.emf.edit.filter;

import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

public final class FiltersForFeature implements Supplier<List<Filter>> {

	private final EObject owner;
	private final EReference reference;
	private final Filtering service;
	private final Predicate<FeatureFiltration> enabled;
	
	public FiltersForFeature(EObject owner, EReference reference, Filtering service,
			Predicate<FeatureFiltration> enabled) {
		this.owner = owner;
		this.reference = reference;
		this.service = service;
		this.enabled = enabled;
	}

	@Override
	public final List<Filter> get() {
		// Applicability is tested before the enabled predicate, so the predicate sees only
		// applicable facilities; the list is rebuilt on each call and is unmodifiable because of
		// toList.
		return service.facilities().stream()//
				.filter(filtration -> filtration.applicable(owner, reference))//
				.filter(enabled)//
				.map(filtration -> filtration.filter(owner, reference))//
				.toList();
	}
	
}
