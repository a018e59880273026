/*
 * Base vendor holding a fixed extra bid: bidWithExtra adds it to the inherited vendor bid, so an
 * inherited 1.0 plus an extra 5 yields 6.0.
 */
package ru.dorvefen.etc.emfforms.reference;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecp.ui.view.swt.reference.ReferenceServiceCustomizationVendor;

public abstract class EtcReferenceServiceCustomizationBase<T> extends ReferenceServiceCustomizationVendor<T> {

	private final double bid;

	protected EtcReferenceServiceCustomizationBase(double bid) {
		this.bid = bid;
	}
	
	protected final double bidWithExtra(EObject domainModelElement, EReference containmentFeature) {
		return super.bid(domainModelElement, containmentFeature) + bid;
	}

}
