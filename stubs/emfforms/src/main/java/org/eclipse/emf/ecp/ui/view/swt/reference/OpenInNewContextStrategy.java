// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emf.ecp.ui.view.swt.reference;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Lets the user edit an object made by "add new" before it is added; false cancels the addition.
 */
public interface OpenInNewContextStrategy {

	boolean openInNewContext(EObject owner, EReference reference, EObject created);

	/**
	 * The OSGi service type of the vendors of this strategy.
	 */
	interface Provider {
	}

}
