/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.licenses.model.api;

import org.eclipse.passage.lic.licenses.PersonalLicenseRequisitesDescriptor;

public interface PersonalLicenseRequisites extends LicenseRequisites, PersonalLicenseRequisitesDescriptor {

	UserRef getUser();

	void setUser(UserRef value);

}
