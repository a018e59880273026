/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.agreements.model.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.passage.lic.agreements.model.api.Agreement;
import org.eclipse.passage.lic.agreements.model.api.AgreementGroup;
import org.eclipse.passage.lic.agreements.model.meta.AgreementsPackage;
import org.eclipse.passage.lic.models.ModelObject;

public class AgreementGroupImpl extends ModelObject implements AgreementGroup {

	@Override
	protected EClass eStaticClass() {
		return AgreementsPackage.eINSTANCE.getAgreementGroup();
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
	public String getName() {
		return get("name"); //$NON-NLS-1$
	}

	@Override
	public void setName(String value) {
		set("name", value); //$NON-NLS-1$
	}

	@Override
	public String getDescription() {
		return get("description"); //$NON-NLS-1$
	}

	@Override
	public void setDescription(String value) {
		set("description", value); //$NON-NLS-1$
	}

	@Override
	public EList<Agreement> getAgreements() {
		return get("agreements"); //$NON-NLS-1$
	}

}
