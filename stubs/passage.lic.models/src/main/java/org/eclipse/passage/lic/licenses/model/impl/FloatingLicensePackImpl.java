/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.licenses.model.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.passage.lic.licenses.model.api.FeatureGrant;
import org.eclipse.passage.lic.licenses.model.api.FloatingLicensePack;
import org.eclipse.passage.lic.licenses.model.api.FloatingLicenseRequisites;
import org.eclipse.passage.lic.licenses.model.api.FloatingServer;
import org.eclipse.passage.lic.licenses.model.api.UserGrant;
import org.eclipse.passage.lic.licenses.model.meta.LicensesPackage;
import org.eclipse.passage.lic.models.ModelObject;

/**
 * Generated Passage code creates each containment list lazily on first access; here users and
 * features come from ModelObject's name-keyed get.
 */
public class FloatingLicensePackImpl extends ModelObject implements FloatingLicensePack {

	@Override
	protected EClass eStaticClass() {
		return LicensesPackage.eINSTANCE.getFloatingLicensePack();
	}

	@Override
	public FloatingLicenseRequisites getLicense() {
		return get("license"); //$NON-NLS-1$
	}

	@Override
	public void setLicense(FloatingLicenseRequisites value) {
		set("license", value); //$NON-NLS-1$
	}

	@Override
	public FloatingServer getHost() {
		return get("host"); //$NON-NLS-1$
	}

	@Override
	public void setHost(FloatingServer value) {
		set("host", value); //$NON-NLS-1$
	}

	@Override
	public EList<UserGrant> getUsers() {
		return get("users"); //$NON-NLS-1$
	}

	@Override
	public EList<FeatureGrant> getFeatures() {
		return get("features"); //$NON-NLS-1$
	}

}
