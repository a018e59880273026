/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.products.model.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.passage.lic.models.ModelObject;
import org.eclipse.passage.lic.products.model.api.Product;
import org.eclipse.passage.lic.products.model.api.ProductLine;
import org.eclipse.passage.lic.products.model.meta.ProductsPackage;

public class ProductLineImpl extends ModelObject implements ProductLine {

	@Override
	protected EClass eStaticClass() {
		return ProductsPackage.eINSTANCE.getProductLine();
	}

	@Override
	public String getIdentifier() {
		return get("identifier"); //$NON-NLS-1$
	}

	@Override
	public void setIdentifier(String value) {
		set("identifier", value); //$NON-NLS-1$
	}

	@Override
	public String getName() {
		return get("name"); //$NON-NLS-1$
	}

	@Override
	public void setName(String value) {
		set("name", value); //$NON-NLS-1$
	}

	@Override
	public String getDescription() {
		return get("description"); //$NON-NLS-1$
	}

	@Override
	public void setDescription(String value) {
		set("description", value); //$NON-NLS-1$
	}

	@Override
	public EList<Product> getProducts() {
		return get("products"); //$NON-NLS-1$
	}

}
