/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.products.model.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.passage.lic.models.ModelObject;
import org.eclipse.passage.lic.products.model.api.Product;
import org.eclipse.passage.lic.products.model.api.ProductVersion;
import org.eclipse.passage.lic.products.model.api.ProductVersionFeature;
import org.eclipse.passage.lic.products.model.meta.ProductsPackage;

public class ProductVersionImpl extends ModelObject implements ProductVersion {

	@Override
	protected EClass eStaticClass() {
		return ProductsPackage.eINSTANCE.getProductVersion();
	}

	@Override
	public String getVersion() {
		return get("version"); //$NON-NLS-1$
	}

	@Override
	public void setVersion(String value) {
		set("version", value); //$NON-NLS-1$
	}

	@Override
	public String getInstallationToken() {
		return get("installationToken"); //$NON-NLS-1$
	}

	@Override
	public void setInstallationToken(String value) {
		set("installationToken", value); //$NON-NLS-1$
	}

	@Override
	public EList<ProductVersionFeature> getFeatures() {
		return get("features"); //$NON-NLS-1$
	}

	@Override
	public Product getProduct() {
		return container(Product.class);
	}

}
