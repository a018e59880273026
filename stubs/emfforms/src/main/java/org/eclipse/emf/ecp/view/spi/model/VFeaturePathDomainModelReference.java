// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emf.ecp.view.spi.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Follows the references of the path from the domain object, then names the feature of the object reached.
 */
public interface VFeaturePathDomainModelReference extends VDomainModelReference {

	EList<EReference> getDomainModelEReferencePath();

	EStructuralFeature getDomainModelEFeature();

	void setDomainModelEFeature(EStructuralFeature feature);

}
