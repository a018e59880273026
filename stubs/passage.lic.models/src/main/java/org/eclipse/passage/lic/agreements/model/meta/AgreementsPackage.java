/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.agreements.model.meta;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.passage.lic.agreements.model.impl.AgreementsPackageImpl;

public interface AgreementsPackage extends EPackage {

	String eNAME = "agreements"; //$NON-NLS-1$

	String eNS_URI = "http://www.eclipse.org/passage/lic/agreements/2.0.0"; //$NON-NLS-1$

	String eNS_PREFIX = "org.eclipse.passage.lic.agreements"; //$NON-NLS-1$

	AgreementsPackage eINSTANCE = AgreementsPackageImpl.init();

	EClass getAgreementGroup();

	EClass getAgreement();

	EAttribute getAgreement_File();

	AgreementsFactory getAgreementsFactory();

}
