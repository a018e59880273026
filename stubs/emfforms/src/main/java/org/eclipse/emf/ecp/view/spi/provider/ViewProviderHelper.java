// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emf.ecp.view.spi.provider;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecp.view.spi.model.VControl;
import org.eclipse.emf.ecp.view.spi.model.VFeaturePathDomainModelReference;
import org.eclipse.emf.ecp.view.spi.model.VView;
import org.eclipse.emf.ecp.view.spi.model.VViewFactory;
import org.eclipse.emf.ecp.view.spi.model.VViewModelProperties;
import org.eclipse.emfforms.internal.swt.ContributedControls;

/**
 * Gives the view of a domain object: one control per persistent feature of its class, then the controls
 * that bundles contribute for the class (extension point org.eclipse.emfforms.views) under the given
 * properties. Never null.
 */
public final class ViewProviderHelper {

	private ViewProviderHelper() {
	}

	public static VView getView(EObject object, VViewModelProperties properties) {
		VView view = VViewFactory.eINSTANCE.createView();
		for (EStructuralFeature feature : object.eClass().getEAllStructuralFeatures()) {
			if (!feature.isTransient() && !feature.isDerived()) {
				VControl control = VViewFactory.eINSTANCE.createControl();
				VFeaturePathDomainModelReference reference = VViewFactory.eINSTANCE
						.createFeaturePathDomainModelReference();
				reference.setDomainModelEFeature(feature);
				control.setDomainModelReference(reference);
				view.getChildren().add(control);
			}
		}
		view.getChildren().addAll(new ContributedControls(object.eClass(), properties).get());
		return view;
	}

}
