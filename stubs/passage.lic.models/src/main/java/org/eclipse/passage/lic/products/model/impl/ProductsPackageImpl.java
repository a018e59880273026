/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.products.model.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.passage.lic.models.ModelPackage;
import org.eclipse.passage.lic.products.model.api.Product;
import org.eclipse.passage.lic.products.model.api.ProductLine;
import org.eclipse.passage.lic.products.model.api.ProductVersion;
import org.eclipse.passage.lic.products.model.api.ProductVersionFeature;
import org.eclipse.passage.lic.products.model.meta.ProductsFactory;
import org.eclipse.passage.lic.products.model.meta.ProductsPackage;

public final class ProductsPackageImpl extends ModelPackage implements ProductsPackage {

	private ProductsPackageImpl() {
		super(eNAME, eNS_URI, eNS_PREFIX, new ProductsFactoryImpl());
	}

	public static ProductsPackage init() {
		return init(eNS_URI, ProductsPackage.class, ProductsPackageImpl::new);
	}

	/**
	 * Unlike EMF-generated classes, which keep each feature in a field of their Impl class, this
	 * stub stores every value dynamically, so each name that an Impl getter or setter passes must
	 * be declared here, or ModelObject throws IllegalArgumentException.
	 */
	@Override
	protected void build() {
		EClass productLine = type("ProductLine", ProductLine.class, ProductLineImpl::new);
		EClass product = type("Product", Product.class, ProductImpl::new);
		EClass productVersion = type("ProductVersion", ProductVersion.class, ProductVersionImpl::new);
		EClass productVersionFeature = type("ProductVersionFeature", ProductVersionFeature.class, ProductVersionFeatureImpl::new);
		strings(productLine, "identifier", "name", "description");
		contain(productLine, "products", product, true);
		strings(product, "identifier", "name", "description");
		contain(product, "versions", productVersion, true);
		strings(productVersion, "version", "installationToken");
		contain(productVersion, "features", productVersionFeature, true);
		strings(productVersionFeature, "featureIdentifier", "featureVersion");
	}

	@Override
	public EClass getProductLine() {
		return classifier("ProductLine"); //$NON-NLS-1$
	}

	@Override
	public EClass getProduct() {
		return classifier("Product"); //$NON-NLS-1$
	}

	@Override
	public EClass getProductVersion() {
		return classifier("ProductVersion"); //$NON-NLS-1$
	}

	@Override
	public EClass getProductVersionFeature() {
		return classifier("ProductVersionFeature"); //$NON-NLS-1$
	}

	@Override
	public EAttribute getProductVersion_InstallationToken() {
		return (EAttribute) getProductVersion().getEStructuralFeature("installationToken"); //$NON-NLS-1$
	}

	@Override
	public EAttribute getProductVersionFeature_FeatureIdentifier() {
		return (EAttribute) getProductVersionFeature().getEStructuralFeature("featureIdentifier"); //$NON-NLS-1$
	}

	@Override
	public ProductsFactory getProductsFactory() {
		return (ProductsFactory) getEFactoryInstance();
	}

}
