/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.products.edit.providers;

import org.eclipse.passage.lic.models.ModelItemProviderAdapterFactory;
import org.eclipse.passage.lic.products.model.meta.ProductsPackage;

public class ProductsItemProviderAdapterFactory extends ModelItemProviderAdapterFactory {

	public ProductsItemProviderAdapterFactory() {
		super(ProductsPackage.eINSTANCE);
	}

}
