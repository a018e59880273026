/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.licenses.model.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.passage.lic.licenses.model.api.FeatureGrant;
import org.eclipse.passage.lic.licenses.model.api.FeatureRef;
import org.eclipse.passage.lic.licenses.model.api.ValidityPeriod;
import org.eclipse.passage.lic.licenses.model.meta.LicensesPackage;
import org.eclipse.passage.lic.models.ModelObject;

public class FeatureGrantImpl extends ModelObject implements FeatureGrant {

	@Override
	protected EClass eStaticClass() {
		return LicensesPackage.eINSTANCE.getFeatureGrant();
	}

	@Override
	public String getIdentifier() {
		return get("identifier"); //$NON-NLS-1$
	}

	@Override
	public void setIdentifier(String value) {
		set("identifier", value); //$NON-NLS-1$
	}

	/**
	 * The generated class returns an int field that is 0 until set; here capacity is unboxed from
	 * the Integer that ModelObject's get returns.
	 */
	@Override
	public int getCapacity() {
		return this.<Integer> get("capacity"); //$NON-NLS-1$
	}

	@Override
	public void setCapacity(int value) {
		set("capacity", value); //$NON-NLS-1$
	}

	@Override
	public FeatureRef getFeature() {
		return get("feature"); //$NON-NLS-1$
	}

	@Override
	public void setFeature(FeatureRef value) {
		set("feature", value); //$NON-NLS-1$
	}

	@Override
	public ValidityPeriod getValid() {
		return get("valid"); //$NON-NLS-1$
	}

	@Override
	public void setValid(ValidityPeriod value) {
		set("valid", value); //$NON-NLS-1$
	}

}
