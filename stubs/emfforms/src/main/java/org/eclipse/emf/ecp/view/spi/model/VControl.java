// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emf.ecp.view.spi.model;

/**
 * A view element that shows the feature its domain model reference leads to.
 */
public interface VControl extends VElement {

	VDomainModelReference getDomainModelReference();

	void setDomainModelReference(VDomainModelReference reference);

}
