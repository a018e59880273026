/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.products.model.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.passage.lic.models.DescribedObject;
import org.eclipse.passage.lic.products.model.api.Product;
import org.eclipse.passage.lic.products.model.api.ProductVersion;
import org.eclipse.passage.lic.products.model.meta.ProductsPackage;

public class ProductImpl extends DescribedObject implements Product {

	@Override
	protected EClass eStaticClass() {
		return ProductsPackage.eINSTANCE.getProduct();
	}

	@Override
	public EList<ProductVersion> getVersions() {
		return get("versions"); //$NON-NLS-1$
	}

}
