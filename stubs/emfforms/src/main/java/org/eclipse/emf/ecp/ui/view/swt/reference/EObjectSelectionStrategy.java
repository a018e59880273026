// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emf.ecp.ui.view.swt.reference;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Narrows the objects offered by "add existing".
 */
public interface EObjectSelectionStrategy {

	Collection<EObject> collectExistingObjects(EObject owner, EReference reference, Collection<EObject> reachable);

	/**
	 * The OSGi service type of the vendors of this strategy.
	 */
	interface Provider {
	}

}
