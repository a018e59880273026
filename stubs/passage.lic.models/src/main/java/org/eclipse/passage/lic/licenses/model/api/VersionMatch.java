/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.licenses.model.api;

import org.eclipse.emf.ecore.EObject;

public interface VersionMatch extends EObject {

	String getVersion();

	void setVersion(String value);

	String getRule();

	void setRule(String value);

}
