/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.licenses.model.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.passage.lic.licenses.model.api.EvaluationInstructions;
import org.eclipse.passage.lic.licenses.model.meta.LicensesPackage;
import org.eclipse.passage.lic.models.ModelObject;

/**
 * Accessors use ModelObject's name-keyed get and set instead of the generated typed fields.
 */
public class EvaluationInstructionsImpl extends ModelObject implements EvaluationInstructions {

	@Override
	protected EClass eStaticClass() {
		return LicensesPackage.eINSTANCE.getEvaluationInstructions();
	}

	@Override
	public String getType() {
		return get("type"); //$NON-NLS-1$
	}

	@Override
	public void setType(String value) {
		set("type", value); //$NON-NLS-1$
	}

	@Override
	public String getExpression() {
		return get("expression"); //$NON-NLS-1$
	}

	@Override
	public void setExpression(String value) {
		set("expression", value); //$NON-NLS-1$
	}

}
