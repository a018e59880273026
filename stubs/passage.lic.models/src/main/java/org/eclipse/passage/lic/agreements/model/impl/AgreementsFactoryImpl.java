/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.agreements.model.impl;

import org.eclipse.passage.lic.agreements.model.api.Agreement;
import org.eclipse.passage.lic.agreements.model.api.AgreementGroup;
import org.eclipse.passage.lic.agreements.model.meta.AgreementsFactory;
import org.eclipse.passage.lic.models.ModelFactory;

public final class AgreementsFactoryImpl extends ModelFactory implements AgreementsFactory {

	@Override
	public AgreementGroup createAgreementGroup() {
		return new AgreementGroupImpl();
	}

	@Override
	public Agreement createAgreement() {
		return new AgreementImpl();
	}

}
