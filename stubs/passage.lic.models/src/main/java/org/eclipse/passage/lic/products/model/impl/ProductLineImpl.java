/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.products.model.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.passage.lic.models.DescribedObject;
import org.eclipse.passage.lic.products.model.api.Product;
import org.eclipse.passage.lic.products.model.api.ProductLine;
import org.eclipse.passage.lic.products.model.meta.ProductsPackage;

public class ProductLineImpl extends DescribedObject implements ProductLine {

	@Override
	protected EClass eStaticClass() {
		return ProductsPackage.eINSTANCE.getProductLine();
	}

	@Override
	public EList<Product> getProducts() {
		return get("products"); //$NON-NLS-1$
	}

}
