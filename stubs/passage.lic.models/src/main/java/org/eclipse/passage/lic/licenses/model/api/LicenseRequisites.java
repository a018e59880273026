/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.licenses.model.api;

import java.util.Date;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.passage.lic.licenses.LicenseRequisitesDescriptor;

public interface LicenseRequisites extends EObject, LicenseRequisitesDescriptor {

	String getIdentifier();

	void setIdentifier(String value);

	Date getIssueDate();

	void setIssueDate(Date value);

	String getPlan();

	void setPlan(String value);

	ProductRef getProduct();

	void setProduct(ProductRef value);

	Signature getSignature();

	void setSignature(Signature value);

}
