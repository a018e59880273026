/*
 * Base for selection-strategy providers that narrow the elements offered for a reference to those
 * passing a predicate. Its constructors default the predicate to accepting everything and the bid
 * to 0. The created strategy streams the reachable matching elements through the filter.
 */
package ru.dorvefen.etc.emfforms.reference;

import java.util.Collection;
import java.util.function.Predicate;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecp.ui.view.swt.reference.EObjectSelectionStrategy;
import org.eclipse.emfforms.bazaar.Create;

public abstract class EtcFilteringSelectionStrategy extends EtcReferenceServiceCustomizationBase<EObjectSelectionStrategy> implements EObjectSelectionStrategy.Provider {
	
	private final Predicate<EObject> filter;

	protected EtcFilteringSelectionStrategy() {
		this(0);
	}

	protected EtcFilteringSelectionStrategy(double bid) {
		this(any -> true, bid);
	}

	protected EtcFilteringSelectionStrategy(Predicate<EObject> filter) {
		this(filter, 0);
	}

	protected EtcFilteringSelectionStrategy(Predicate<EObject> filter, double bid) {
		super(bid);
		this.filter = filter;
	}

	@Create
	public EObjectSelectionStrategy createEObjectSelectionStrategy() {
		return new EObjectSelectionStrategy() {
			@Override
			public Collection<EObject> collectExistingObjects(EObject domainModelElement, EReference containmentFeature, Collection<EObject> reachableMatchingElements) {
				// Input order is kept and Stream.toList returns an unmodifiable list;
				// domainModelElement and containmentFeature are not consulted.
				return reachableMatchingElements.stream().filter(filter).toList();
			}
		};
	}
	
}
