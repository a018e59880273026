/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.users.model.api;

import org.eclipse.emf.ecore.EObject;

public interface User extends EObject {

	String getIdentifier();

	void setIdentifier(String value);

	String getName();

	void setName(String value);

	String getDescription();

	void setDescription(String value);

	String getPreferredEvaluationType();

	void setPreferredEvaluationType(String value);

	String getPreferredEvaluationExpression();

	void setPreferredEvaluationExpression(String value);

	Contact getContact();

	void setContact(Contact value);

}
