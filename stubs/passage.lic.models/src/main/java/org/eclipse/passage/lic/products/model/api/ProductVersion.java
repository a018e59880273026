/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.products.model.api;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.passage.lic.products.ProductVersionDescriptor;

public interface ProductVersion extends EObject, ProductVersionDescriptor {

	String getVersion();

	void setVersion(String value);

	String getInstallationToken();

	void setInstallationToken(String value);

	EList<ProductVersionFeature> getFeatures();

	Product getProduct();

}
