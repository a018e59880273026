/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.licenses.model.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.passage.lic.licenses.model.api.PersonalLicenseRequisites;
import org.eclipse.passage.lic.licenses.model.api.UserRef;
import org.eclipse.passage.lic.licenses.model.meta.LicensesPackage;

/**
 * User is read and written by name through ModelObject, not a generated field.
 */
public class PersonalLicenseRequisitesImpl extends LicenseRequisitesImpl implements PersonalLicenseRequisites {

	@Override
	protected EClass eStaticClass() {
		return LicensesPackage.eINSTANCE.getPersonalLicenseRequisites();
	}

	@Override
	public UserRef getUser() {
		return get("user"); //$NON-NLS-1$
	}

	@Override
	public void setUser(UserRef value) {
		set("user", value); //$NON-NLS-1$
	}

}
