/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.users.model.api;

import org.eclipse.emf.ecore.EObject;

public interface Contact extends EObject {

	String getName();

	void setName(String value);

	String getEmail();

	void setEmail(String value);

}
