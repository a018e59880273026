// Stand-in for the org.eclipse.passage operator packages.
package org.eclipse.passage.loc.internal.products;

import org.eclipse.passage.lic.products.ProductDescriptor;
import org.eclipse.passage.lic.products.ProductVersionDescriptor;
import org.eclipse.passage.lic.products.model.api.Product;
import org.eclipse.passage.lic.products.model.api.ProductLine;
import org.eclipse.passage.lic.products.model.meta.ProductsPackage;
import org.eclipse.passage.loc.internal.api.workspace.OperatorWorkspace;
import org.eclipse.passage.loc.internal.api.workspace.Products;
import org.eclipse.passage.loc.internal.emf.EditingDomainRegistry;
import org.eclipse.passage.loc.internal.equinox.ModelDomainRegistry;
import org.osgi.service.component.annotations.Component;

/**
 * The product lines of the workspace, and their products and versions.
 */
@Component(service = { ProductRegistry.class, EditingDomainRegistry.class }, property = {
		EditingDomainRegistry.DOMAIN_NAME + "=products", EditingDomainRegistry.FILE_EXTENSION + "=products_xmi" }) //$NON-NLS-1$ //$NON-NLS-2$
public final class ProductRegistry extends ModelDomainRegistry<ProductLine> {

	public ProductRegistry() {
		super(ProductLine.class, ProductsPackage.eINSTANCE.getProductLine(), Products.xmi, OperatorWorkspace::products);
	}

	/**
	 * The product of the identifier, or null.
	 */
	public ProductDescriptor getProduct(String product) {
		return contents().stream() //
				.flatMap(line -> line.getProducts().stream()) //
				.filter(candidate -> product.equals(candidate.getIdentifier())) //
				.findFirst() //
				.orElse(null);
	}

	/**
	 * The version of the product, or null.
	 */
	public ProductVersionDescriptor getProductVersion(String product, String version) {
		ProductDescriptor found = getProduct(product);
		if (found == null) {
			return null;
		}
		return ((Product) found).getVersions().stream() //
				.filter(candidate -> version.equals(candidate.getVersion())) //
				.findFirst() //
				.orElse(null);
	}

}
