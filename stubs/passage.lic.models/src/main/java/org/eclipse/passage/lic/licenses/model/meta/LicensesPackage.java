/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.licenses.model.meta;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.passage.lic.licenses.model.impl.LicensesPackageImpl;

/**
 * Unlike the EMF-generated interface, this stub declares accessors for only two features and no ID
 * constants or Literals interface.
 */
public interface LicensesPackage extends EPackage {

	String eNAME = "licenses"; //$NON-NLS-1$

	String eNS_URI = "http://www.eclipse.org/passage/lic/licenses/2.0.0"; //$NON-NLS-1$

	String eNS_PREFIX = "org.eclipse.passage.lic"; //$NON-NLS-1$

	LicensesPackage eINSTANCE = LicensesPackageImpl.init();

	EClass getLicensePlan();

	EClass getFeatureRef();

	EClass getVersionMatch();

	EClass getLicenseRequisites();

	EClass getPersonalLicenseRequisites();

	EClass getFloatingLicenseRequisites();

	EClass getProductRef();

	EClass getUserRef();

	EClass getValidityPeriod();

	EClass getValidityPeriodClosed();

	EClass getEvaluationInstructions();

	EClass getPersonalLicensePack();

	EClass getPersonalFeatureGrant();

	EClass getFloatingLicensePack();

	EClass getFloatingServer();

	EClass getUserGrant();

	EClass getFeatureGrant();

	EClass getSignature();

	EClass getSignatureAttribute();

	EAttribute getLicensePlan_Agreements();

	EReference getLicenseRequisites_Signature();

	LicensesFactory getLicensesFactory();

}
