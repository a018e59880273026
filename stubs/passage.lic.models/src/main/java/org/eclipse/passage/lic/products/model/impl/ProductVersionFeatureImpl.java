/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.products.model.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.passage.lic.models.ModelObject;
import org.eclipse.passage.lic.products.model.api.ProductVersionFeature;
import org.eclipse.passage.lic.products.model.meta.ProductsPackage;

public class ProductVersionFeatureImpl extends ModelObject implements ProductVersionFeature {

	@Override
	protected EClass eStaticClass() {
		return ProductsPackage.eINSTANCE.getProductVersionFeature();
	}

	@Override
	public String getFeatureIdentifier() {
		return get("featureIdentifier"); //$NON-NLS-1$
	}

	@Override
	public void setFeatureIdentifier(String value) {
		set("featureIdentifier", value); //$NON-NLS-1$
	}

	@Override
	public String getFeatureVersion() {
		return get("featureVersion"); //$NON-NLS-1$
	}

	@Override
	public void setFeatureVersion(String value) {
		set("featureVersion", value); //$NON-NLS-1$
	}

}
