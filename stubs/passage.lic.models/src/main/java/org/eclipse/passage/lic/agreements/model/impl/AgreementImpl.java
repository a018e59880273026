/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.agreements.model.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.passage.lic.agreements.model.api.Agreement;
import org.eclipse.passage.lic.agreements.model.meta.AgreementsPackage;
import org.eclipse.passage.lic.models.ModelObject;

public class AgreementImpl extends ModelObject implements Agreement {

	@Override
	protected EClass eStaticClass() {
		return AgreementsPackage.eINSTANCE.getAgreement();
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
	public String getFile() {
		return get("file"); //$NON-NLS-1$
	}

	@Override
	public void setFile(String value) {
		set("file", value); //$NON-NLS-1$
	}

}
