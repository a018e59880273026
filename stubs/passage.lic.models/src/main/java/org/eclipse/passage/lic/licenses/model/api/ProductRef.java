/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.licenses.model.api;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.passage.lic.licenses.ProductRefDescriptor;

public interface ProductRef extends EObject, ProductRefDescriptor {

	String getIdentifier();

	void setIdentifier(String value);

	String getVersion();

	void setVersion(String value);

}
