/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.agreements.model.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.passage.lic.agreements.model.api.Agreement;
import org.eclipse.passage.lic.agreements.model.api.AgreementGroup;
import org.eclipse.passage.lic.agreements.model.meta.AgreementsFactory;
import org.eclipse.passage.lic.agreements.model.meta.AgreementsPackage;
import org.eclipse.passage.lic.models.ModelPackage;

public final class AgreementsPackageImpl extends ModelPackage implements AgreementsPackage {

	private AgreementsPackageImpl() {
		super(eNAME, eNS_URI, eNS_PREFIX, new AgreementsFactoryImpl());
	}

	public static AgreementsPackage init() {
		return init(eNS_URI, AgreementsPackage.class, AgreementsPackageImpl::new);
	}

	@Override
	protected void build() {
		EClass agreementGroup = type("AgreementGroup", AgreementGroup.class, AgreementGroupImpl::new);
		EClass agreement = type("Agreement", Agreement.class, AgreementImpl::new);
		strings(agreementGroup, "identifier", "name", "description");
		contain(agreementGroup, "agreements", agreement, true);
		strings(agreement, "identifier", "name", "file");
	}

	@Override
	public EClass getAgreementGroup() {
		return classifier("AgreementGroup"); //$NON-NLS-1$
	}

	@Override
	public EClass getAgreement() {
		return classifier("Agreement"); //$NON-NLS-1$
	}

	@Override
	public EAttribute getAgreement_File() {
		return (EAttribute) getAgreement().getEStructuralFeature("file"); //$NON-NLS-1$
	}

	@Override
	public AgreementsFactory getAgreementsFactory() {
		return (AgreementsFactory) getEFactoryInstance();
	}

}
