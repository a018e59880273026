// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emf.ecp.ui.view.swt.reference;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * A vendor of a reference control's strategy T: the control asks the vendors (OSGi services of T's
 * Provider type) for their bids and takes the product of the highest bidder.
 */
public abstract class ReferenceServiceCustomizationVendor<T> {

	/**
	 * The default bid, 1.
	 */
	public Double bid(EObject owner, EReference reference) {
		return 1d;
	}

}
