/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.licenses.model.api;

import org.eclipse.emf.ecore.EObject;

public interface FeatureGrant extends EObject {

	String getIdentifier();

	void setIdentifier(String value);

	int getCapacity();

	void setCapacity(int value);

	FeatureRef getFeature();

	void setFeature(FeatureRef value);

	ValidityPeriod getValid();

	void setValid(ValidityPeriod value);

}
