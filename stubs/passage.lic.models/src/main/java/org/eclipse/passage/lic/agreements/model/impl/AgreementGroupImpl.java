/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.agreements.model.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.passage.lic.agreements.model.api.Agreement;
import org.eclipse.passage.lic.agreements.model.api.AgreementGroup;
import org.eclipse.passage.lic.agreements.model.meta.AgreementsPackage;
import org.eclipse.passage.lic.models.DescribedObject;

public class AgreementGroupImpl extends DescribedObject implements AgreementGroup {

	@Override
	protected EClass eStaticClass() {
		return AgreementsPackage.eINSTANCE.getAgreementGroup();
	}

	@Override
	public EList<Agreement> getAgreements() {
		return get("agreements"); //$NON-NLS-1$
	}

}
