/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.licenses.model.api;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.passage.lic.licenses.UserRefDescriptor;

public interface UserRef extends EObject, UserRefDescriptor {

	String getIdentifier();

	void setIdentifier(String value);

}
