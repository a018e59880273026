/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.licenses.model.meta;

import org.eclipse.emf.ecore.EFactory;
import org.eclipse.passage.lic.licenses.model.api.EvaluationInstructions;
import org.eclipse.passage.lic.licenses.model.api.FeatureGrant;
import org.eclipse.passage.lic.licenses.model.api.FeatureRef;
import org.eclipse.passage.lic.licenses.model.api.FloatingLicensePack;
import org.eclipse.passage.lic.licenses.model.api.FloatingLicenseRequisites;
import org.eclipse.passage.lic.licenses.model.api.FloatingServer;
import org.eclipse.passage.lic.licenses.model.api.LicensePlan;
import org.eclipse.passage.lic.licenses.model.api.PersonalFeatureGrant;
import org.eclipse.passage.lic.licenses.model.api.PersonalLicensePack;
import org.eclipse.passage.lic.licenses.model.api.PersonalLicenseRequisites;
import org.eclipse.passage.lic.licenses.model.api.ProductRef;
import org.eclipse.passage.lic.licenses.model.api.Signature;
import org.eclipse.passage.lic.licenses.model.api.SignatureAttribute;
import org.eclipse.passage.lic.licenses.model.api.UserGrant;
import org.eclipse.passage.lic.licenses.model.api.UserRef;
import org.eclipse.passage.lic.licenses.model.api.ValidityPeriodClosed;
import org.eclipse.passage.lic.licenses.model.api.VersionMatch;

public interface LicensesFactory extends EFactory {

	LicensesFactory eINSTANCE = LicensesPackage.eINSTANCE.getLicensesFactory();

	LicensePlan createLicensePlan();

	FeatureRef createFeatureRef();

	VersionMatch createVersionMatch();

	PersonalLicenseRequisites createPersonalLicenseRequisites();

	FloatingLicenseRequisites createFloatingLicenseRequisites();

	ProductRef createProductRef();

	UserRef createUserRef();

	ValidityPeriodClosed createValidityPeriodClosed();

	EvaluationInstructions createEvaluationInstructions();

	PersonalLicensePack createPersonalLicensePack();

	PersonalFeatureGrant createPersonalFeatureGrant();

	FloatingLicensePack createFloatingLicensePack();

	FloatingServer createFloatingServer();

	UserGrant createUserGrant();

	FeatureGrant createFeatureGrant();

	Signature createSignature();

	SignatureAttribute createSignatureAttribute();

}
