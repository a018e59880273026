// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emf.ecp.view.spi.custom.model;

import java.util.Set;

import org.eclipse.emf.ecp.view.spi.model.VDomainModelReference;

/**
 * Names, in code, the domain model references a control is bound to; a view model refers to it by class.
 */
public interface ECPHardcodedReferences {

	Set<VDomainModelReference> getNeededDomainModelReferences();

}
