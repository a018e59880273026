/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.licenses.model.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.passage.lic.licenses.model.api.VersionMatch;
import org.eclipse.passage.lic.licenses.model.meta.LicensesPackage;
import org.eclipse.passage.lic.models.ModelObject;

public class VersionMatchImpl extends ModelObject implements VersionMatch {

	@Override
	protected EClass eStaticClass() {
		return LicensesPackage.eINSTANCE.getVersionMatch();
	}

	@Override
	public String getVersion() {
		return get("version"); //$NON-NLS-1$
	}

	@Override
	public void setVersion(String value) {
		set("version", value); //$NON-NLS-1$
	}

	@Override
	public String getRule() {
		return get("rule"); //$NON-NLS-1$
	}

	@Override
	public void setRule(String value) {
		set("rule", value); //$NON-NLS-1$
	}

}
