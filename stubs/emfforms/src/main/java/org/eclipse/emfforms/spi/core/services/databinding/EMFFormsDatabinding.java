// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emfforms.spi.core.services.databinding;

import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecp.view.spi.model.VDomainModelReference;

/**
 * Resolves a domain model reference against a domain object into observables (an OSGi service). Changes
 * made through them run as commands of the object's editing domain, when it has one.
 */
public interface EMFFormsDatabinding {

	/**
	 * The value of the referenced feature; its value type is the feature.
	 */
	IObservableValue<?> getObservableValue(VDomainModelReference reference, EObject object)
			throws DatabindingFailedException;

	/**
	 * The values of a many-valued referenced feature.
	 */
	IObservableList<?> getObservableList(VDomainModelReference reference, EObject object)
			throws DatabindingFailedException;

	EStructuralFeature getFeature(VDomainModelReference reference) throws DatabindingFailedException;

	/**
	 * The object that holds the referenced feature, reached along the reference path.
	 */
	EObject getOwner(VDomainModelReference reference, EObject object) throws DatabindingFailedException;

}
