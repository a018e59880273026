/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.products.model.meta;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.passage.lic.products.model.impl.ProductsPackageImpl;

/**
 * The interface Eclipse Passage generates with EMF also declares an int ID constant for each class
 * and feature, a nested Literals interface, and a getter for each attribute and reference, but
 * this stub declares only these class getters and the two attribute getters.
 */
public interface ProductsPackage extends EPackage {

	String eNAME = "products"; //$NON-NLS-1$

	String eNS_URI = "http://www.eclipse.org/passage/lic/products/2.0.0"; //$NON-NLS-1$

	String eNS_PREFIX = "org.eclipse.passage.lic.products"; //$NON-NLS-1$

	ProductsPackage eINSTANCE = ProductsPackageImpl.init();

	EClass getProductLine();

	EClass getProduct();

	EClass getProductVersion();

	EClass getProductVersionFeature();

	EAttribute getProductVersion_InstallationToken();

	EAttribute getProductVersionFeature_FeatureIdentifier();

	ProductsFactory getProductsFactory();

}
