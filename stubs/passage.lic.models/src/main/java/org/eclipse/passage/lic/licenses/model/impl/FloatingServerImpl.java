/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.licenses.model.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.passage.lic.licenses.model.api.EvaluationInstructions;
import org.eclipse.passage.lic.licenses.model.api.FloatingServer;
import org.eclipse.passage.lic.licenses.model.meta.LicensesPackage;
import org.eclipse.passage.lic.models.ModelObject;

/**
 * Accessors use ModelObject's name-keyed get and set instead of the generated typed fields.
 */
public class FloatingServerImpl extends ModelObject implements FloatingServer {

	@Override
	protected EClass eStaticClass() {
		return LicensesPackage.eINSTANCE.getFloatingServer();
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
	public EvaluationInstructions getAuthentication() {
		return get("authentication"); //$NON-NLS-1$
	}

	@Override
	public void setAuthentication(EvaluationInstructions value) {
		set("authentication", value); //$NON-NLS-1$
	}

}
