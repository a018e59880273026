/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.licenses.model.api;

import org.eclipse.emf.ecore.EObject;

public interface UserGrant extends EObject {

	String getIdentifier();

	void setIdentifier(String value);

	String getUser();

	void setUser(String value);

	EvaluationInstructions getAuthentication();

	void setAuthentication(EvaluationInstructions value);

}
