/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.features.model.api;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.passage.lic.features.FeatureVersionDescriptor;

public interface FeatureVersion extends EObject, FeatureVersionDescriptor {

	String getVersion();

	void setVersion(String value);

	Feature getFeature();

}
