/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.products.model.impl;

import org.eclipse.passage.lic.models.ModelFactory;
import org.eclipse.passage.lic.products.model.api.Product;
import org.eclipse.passage.lic.products.model.api.ProductLine;
import org.eclipse.passage.lic.products.model.api.ProductVersion;
import org.eclipse.passage.lic.products.model.api.ProductVersionFeature;
import org.eclipse.passage.lic.products.model.meta.ProductsFactory;

public final class ProductsFactoryImpl extends ModelFactory implements ProductsFactory {

	@Override
	public ProductLine createProductLine() {
		return new ProductLineImpl();
	}

	@Override
	public Product createProduct() {
		return new ProductImpl();
	}

	@Override
	public ProductVersion createProductVersion() {
		return new ProductVersionImpl();
	}

	@Override
	public ProductVersionFeature createProductVersionFeature() {
		return new ProductVersionFeatureImpl();
	}

}
