/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.licenses.model.api;

import org.eclipse.emf.ecore.EObject;

public interface SignatureAttribute extends EObject {

	String getName();

	void setName(String value);

	String getValue();

	void setValue(String value);

}
