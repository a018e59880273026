/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.licenses.model.api;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.passage.lic.licenses.PersonalLicensePackDescriptor;

public interface PersonalLicensePack extends EObject, PersonalLicensePackDescriptor {

	PersonalLicenseRequisites getLicense();

	void setLicense(PersonalLicenseRequisites value);

	EList<PersonalFeatureGrant> getGrants();

}
