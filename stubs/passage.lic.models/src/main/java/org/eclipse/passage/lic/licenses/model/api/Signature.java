/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.licenses.model.api;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Signature extends EObject {

	EList<SignatureAttribute> getAttributes();

	Signature getParent();

	void setParent(Signature value);

}
