/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.users.model.api;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface UserOrigin extends EObject {

	String getIdentifier();

	void setIdentifier(String value);

	String getName();

	void setName(String value);

	String getDescription();

	void setDescription(String value);

	EList<User> getUsers();

}
