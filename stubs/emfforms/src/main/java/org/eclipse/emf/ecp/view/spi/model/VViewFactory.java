// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emf.ecp.view.spi.model;

import org.eclipse.emf.ecp.view.spi.model.impl.VViewFactoryImpl;

/**
 * Creates the elements of view models.
 */
public interface VViewFactory {

	VViewFactory eINSTANCE = new VViewFactoryImpl();

	VView createView();

	VControl createControl();

	VFeaturePathDomainModelReference createFeaturePathDomainModelReference();

	VViewModelProperties createViewModelLoadingProperties();

}
