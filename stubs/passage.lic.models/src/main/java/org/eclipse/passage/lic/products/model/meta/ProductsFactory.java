/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.products.model.meta;

import org.eclipse.emf.ecore.EFactory;
import org.eclipse.passage.lic.products.model.api.Product;
import org.eclipse.passage.lic.products.model.api.ProductLine;
import org.eclipse.passage.lic.products.model.api.ProductVersion;
import org.eclipse.passage.lic.products.model.api.ProductVersionFeature;

public interface ProductsFactory extends EFactory {

	ProductsFactory eINSTANCE = ProductsPackage.eINSTANCE.getProductsFactory();

	ProductLine createProductLine();

	Product createProduct();

	ProductVersion createProductVersion();

	ProductVersionFeature createProductVersionFeature();

}
