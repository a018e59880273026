/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.licenses.model.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.passage.lic.licenses.model.api.EvaluationInstructions;
import org.eclipse.passage.lic.licenses.model.api.UserGrant;
import org.eclipse.passage.lic.licenses.model.meta.LicensesPackage;
import org.eclipse.passage.lic.models.ModelObject;

public class UserGrantImpl extends ModelObject implements UserGrant {

	@Override
	protected EClass eStaticClass() {
		return LicensesPackage.eINSTANCE.getUserGrant();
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
	public String getUser() {
		return get("user"); //$NON-NLS-1$
	}

	@Override
	public void setUser(String value) {
		set("user", value); //$NON-NLS-1$
	}

	@Override
	public EvaluationInstructions getAuthentication() {
		return get("authentication"); //$NON-NLS-1$
	}

	@Override
	public void setAuthentication(EvaluationInstructions value) {
		set("authentication", value); //$NON-NLS-1$
	}

}
