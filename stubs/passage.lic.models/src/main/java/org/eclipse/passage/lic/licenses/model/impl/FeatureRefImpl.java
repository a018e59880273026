/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.licenses.model.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.passage.lic.licenses.model.api.FeatureRef;
import org.eclipse.passage.lic.licenses.model.api.VersionMatch;
import org.eclipse.passage.lic.licenses.model.meta.LicensesPackage;
import org.eclipse.passage.lic.models.ModelObject;

/**
 * Accessors use ModelObject's name-keyed get and set instead of the generated typed fields.
 */
public class FeatureRefImpl extends ModelObject implements FeatureRef {

	@Override
	protected EClass eStaticClass() {
		return LicensesPackage.eINSTANCE.getFeatureRef();
	}

	@Override
	public String getIdentifier() {
		return get("identifier"); //$NON-NLS-1$
	}

	@Override
	public void setIdentifier(String value) {
		set("identifier", value); //$NON-NLS-1$
	}

	@Override
	public VersionMatch getVersionMatch() {
		return get("versionMatch"); //$NON-NLS-1$
	}

	@Override
	public void setVersionMatch(VersionMatch value) {
		set("versionMatch", value); //$NON-NLS-1$
	}

}
