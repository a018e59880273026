/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.keys.model.api;

import org.eclipse.emf.ecore.EObject;

public interface ProductRef extends EObject {

	String getIdentifier();

	void setIdentifier(String value);

	String getVersion();

	void setVersion(String value);

}
