/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.models;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Creates the typed implementation that its {@link ModelPackage} names for a class.
 */
public abstract class ModelFactory extends EFactoryImpl {

	@Override
	public EObject create(EClass type) {
		return ((ModelPackage) getEPackage()).create(type);
	}

}
