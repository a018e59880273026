/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.licenses.model.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.passage.lic.licenses.model.api.PersonalFeatureGrant;
import org.eclipse.passage.lic.licenses.model.api.PersonalLicensePack;
import org.eclipse.passage.lic.licenses.model.api.PersonalLicenseRequisites;
import org.eclipse.passage.lic.licenses.model.meta.LicensesPackage;
import org.eclipse.passage.lic.models.ModelObject;

/**
 * The grants list comes from ModelObject's name-keyed get rather than a lazily created generated
 * list.
 */
public class PersonalLicensePackImpl extends ModelObject implements PersonalLicensePack {

	@Override
	protected EClass eStaticClass() {
		return LicensesPackage.eINSTANCE.getPersonalLicensePack();
	}

	@Override
	public PersonalLicenseRequisites getLicense() {
		return get("license"); //$NON-NLS-1$
	}

	@Override
	public void setLicense(PersonalLicenseRequisites value) {
		set("license", value); //$NON-NLS-1$
	}

	@Override
	public EList<PersonalFeatureGrant> getGrants() {
		return get("grants"); //$NON-NLS-1$
	}

}
