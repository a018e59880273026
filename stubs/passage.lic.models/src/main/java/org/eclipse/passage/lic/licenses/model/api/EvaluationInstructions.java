/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.licenses.model.api;

import org.eclipse.emf.ecore.EObject;

public interface EvaluationInstructions extends EObject {

	String getType();

	void setType(String value);

	String getExpression();

	void setExpression(String value);

}
