/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.licenses.model.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.passage.lic.licenses.model.api.FeatureRef;
import org.eclipse.passage.lic.licenses.model.api.FloatingLicensePack;
import org.eclipse.passage.lic.licenses.model.api.LicensePlan;
import org.eclipse.passage.lic.licenses.model.api.PersonalLicensePack;
import org.eclipse.passage.lic.licenses.model.meta.LicensesPackage;
import org.eclipse.passage.lic.models.DescribedObject;

/**
 * Identifier, name and description come from DescribedObject, and the lists are fetched by name
 * rather than held in generated containment fields.
 */
public class LicensePlanImpl extends DescribedObject implements LicensePlan {

	@Override
	protected EClass eStaticClass() {
		return LicensesPackage.eINSTANCE.getLicensePlan();
	}

	@Override
	public EList<String> getAgreements() {
		return get("agreements"); //$NON-NLS-1$
	}

	@Override
	public EList<FeatureRef> getFeatures() {
		return get("features"); //$NON-NLS-1$
	}

	@Override
	public EList<PersonalLicensePack> getPersonal() {
		return get("personal"); //$NON-NLS-1$
	}

	@Override
	public EList<FloatingLicensePack> getFloating() {
		return get("floating"); //$NON-NLS-1$
	}

}
