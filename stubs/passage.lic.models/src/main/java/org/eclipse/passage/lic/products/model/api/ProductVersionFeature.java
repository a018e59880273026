/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.products.model.api;

import org.eclipse.emf.ecore.EObject;

public interface ProductVersionFeature extends EObject {

	String getFeatureIdentifier();

	void setFeatureIdentifier(String value);

	String getFeatureVersion();

	void setFeatureVersion(String value);

}
