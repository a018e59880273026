// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emfforms.spi.core.services.label;

import org.eclipse.emf.ecp.view.spi.model.VDomainModelReference;

/**
 * The display name of a referenced feature (an OSGi service).
 */
public interface EMFFormsLabelProvider {

	String getDisplayName(VDomainModelReference reference);

}
