/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.licenses.model.api;

import org.eclipse.emf.ecore.EObject;

public interface FeatureRef extends EObject {

	String getIdentifier();

	void setIdentifier(String value);

	VersionMatch getVersionMatch();

	void setVersionMatch(VersionMatch value);

}
