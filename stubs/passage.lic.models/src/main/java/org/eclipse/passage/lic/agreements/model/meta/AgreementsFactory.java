/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.agreements.model.meta;

import org.eclipse.emf.ecore.EFactory;
import org.eclipse.passage.lic.agreements.model.api.Agreement;
import org.eclipse.passage.lic.agreements.model.api.AgreementGroup;

public interface AgreementsFactory extends EFactory {

	AgreementsFactory eINSTANCE = AgreementsPackage.eINSTANCE.getAgreementsFactory();

	AgreementGroup createAgreementGroup();

	Agreement createAgreement();

}
