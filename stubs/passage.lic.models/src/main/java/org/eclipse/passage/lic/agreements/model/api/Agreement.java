/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.agreements.model.api;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.passage.lic.agreements.AgreementDescriptor;

public interface Agreement extends EObject, AgreementDescriptor {

	String getIdentifier();

	void setIdentifier(String value);

	String getName();

	void setName(String value);

	String getFile();

	void setFile(String value);

}
