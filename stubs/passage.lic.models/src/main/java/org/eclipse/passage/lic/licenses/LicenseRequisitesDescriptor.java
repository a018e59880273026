/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.licenses;

import java.util.Date;

public interface LicenseRequisitesDescriptor {

	String getIdentifier();

	Date getIssueDate();

	String getPlan();

	ProductRefDescriptor getProduct();

}
