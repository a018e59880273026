/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.features.model.api;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.passage.lic.features.FeatureDescriptor;

public interface Feature extends EObject, FeatureDescriptor {

	String getIdentifier();

	void setIdentifier(String value);

	String getName();

	void setName(String value);

	String getDescription();

	void setDescription(String value);

	EList<FeatureVersion> getVersions();

}
