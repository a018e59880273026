/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.licenses.model.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.passage.lic.licenses.model.api.EvaluationInstructions;
import org.eclipse.passage.lic.licenses.model.api.FeatureGrant;
import org.eclipse.passage.lic.licenses.model.api.FeatureRef;
import org.eclipse.passage.lic.licenses.model.api.FloatingLicensePack;
import org.eclipse.passage.lic.licenses.model.api.FloatingLicenseRequisites;
import org.eclipse.passage.lic.licenses.model.api.FloatingServer;
import org.eclipse.passage.lic.licenses.model.api.LicensePlan;
import org.eclipse.passage.lic.licenses.model.api.LicenseRequisites;
import org.eclipse.passage.lic.licenses.model.api.PersonalFeatureGrant;
import org.eclipse.passage.lic.licenses.model.api.PersonalLicensePack;
import org.eclipse.passage.lic.licenses.model.api.PersonalLicenseRequisites;
import org.eclipse.passage.lic.licenses.model.api.ProductRef;
import org.eclipse.passage.lic.licenses.model.api.Signature;
import org.eclipse.passage.lic.licenses.model.api.SignatureAttribute;
import org.eclipse.passage.lic.licenses.model.api.UserGrant;
import org.eclipse.passage.lic.licenses.model.api.UserRef;
import org.eclipse.passage.lic.licenses.model.api.ValidityPeriod;
import org.eclipse.passage.lic.licenses.model.api.ValidityPeriodClosed;
import org.eclipse.passage.lic.licenses.model.api.VersionMatch;
import org.eclipse.passage.lic.licenses.model.meta.LicensesFactory;
import org.eclipse.passage.lic.licenses.model.meta.LicensesPackage;
import org.eclipse.passage.lic.models.ModelPackage;

/**
 * The generated Passage package keeps each EClass in a field filled by createPackageContents and
 * initializePackageContents; here build() declares types and features through ModelPackage
 * helpers, and each classifier getter looks its EClass up by name.
 */
public final class LicensesPackageImpl extends ModelPackage implements LicensesPackage {

	private LicensesPackageImpl() {
		super(eNAME, eNS_URI, eNS_PREFIX, new LicensesFactoryImpl());
	}

	public static LicensesPackage init() {
		return init(eNS_URI, LicensesPackage.class, LicensesPackageImpl::new);
	}

	@Override
	protected void build() {
		EClass licensePlan = type("LicensePlan", LicensePlan.class, LicensePlanImpl::new);
		EClass featureRef = type("FeatureRef", FeatureRef.class, FeatureRefImpl::new);
		EClass versionMatch = type("VersionMatch", VersionMatch.class, VersionMatchImpl::new);
		EClass licenseRequisites = abstractType("LicenseRequisites", LicenseRequisites.class);
		EClass personalLicenseRequisites = type("PersonalLicenseRequisites", PersonalLicenseRequisites.class, PersonalLicenseRequisitesImpl::new, licenseRequisites);
		EClass floatingLicenseRequisites = type("FloatingLicenseRequisites", FloatingLicenseRequisites.class, FloatingLicenseRequisitesImpl::new, licenseRequisites);
		EClass productRef = type("ProductRef", ProductRef.class, ProductRefImpl::new);
		EClass userRef = type("UserRef", UserRef.class, UserRefImpl::new);
		EClass validityPeriod = abstractType("ValidityPeriod", ValidityPeriod.class);
		EClass validityPeriodClosed = type("ValidityPeriodClosed", ValidityPeriodClosed.class, ValidityPeriodClosedImpl::new, validityPeriod);
		EClass evaluationInstructions = type("EvaluationInstructions", EvaluationInstructions.class, EvaluationInstructionsImpl::new);
		EClass personalLicensePack = type("PersonalLicensePack", PersonalLicensePack.class, PersonalLicensePackImpl::new);
		EClass personalFeatureGrant = type("PersonalFeatureGrant", PersonalFeatureGrant.class, PersonalFeatureGrantImpl::new);
		EClass floatingLicensePack = type("FloatingLicensePack", FloatingLicensePack.class, FloatingLicensePackImpl::new);
		EClass floatingServer = type("FloatingServer", FloatingServer.class, FloatingServerImpl::new);
		EClass userGrant = type("UserGrant", UserGrant.class, UserGrantImpl::new);
		EClass featureGrant = type("FeatureGrant", FeatureGrant.class, FeatureGrantImpl::new);
		EClass signature = type("Signature", Signature.class, SignatureImpl::new);
		EClass signatureAttribute = type("SignatureAttribute", SignatureAttribute.class, SignatureAttributeImpl::new);
		strings(licensePlan, "identifier", "name", "description");
		attribute(licensePlan, "agreements", EcorePackage.Literals.ESTRING, true);
		contain(licensePlan, "features", featureRef, true);
		contain(licensePlan, "personal", personalLicensePack, true);
		contain(licensePlan, "floating", floatingLicensePack, true);
		strings(featureRef, "identifier");
		contain(featureRef, "versionMatch", versionMatch, false);
		strings(versionMatch, "version", "rule");
		strings(licenseRequisites, "identifier", "plan");
		attribute(licenseRequisites, "issueDate", EcorePackage.Literals.EDATE, false);
		contain(licenseRequisites, "product", productRef, false);
		contain(licenseRequisites, "signature", signature, false);
		contain(personalLicenseRequisites, "user", userRef, false);
		strings(productRef, "identifier", "version");
		strings(userRef, "identifier");
		attribute(validityPeriodClosed, "from", EcorePackage.Literals.EDATE, false);
		attribute(validityPeriodClosed, "until", EcorePackage.Literals.EDATE, false);
		strings(evaluationInstructions, "type", "expression");
		contain(personalLicensePack, "license", personalLicenseRequisites, false);
		contain(personalLicensePack, "grants", personalFeatureGrant, true);
		strings(personalFeatureGrant, "identifier");
		contain(personalFeatureGrant, "feature", featureRef, false);
		contain(personalFeatureGrant, "valid", validityPeriod, false);
		contain(personalFeatureGrant, "userAuthentication", evaluationInstructions, false);
		contain(floatingLicensePack, "license", floatingLicenseRequisites, false);
		contain(floatingLicensePack, "host", floatingServer, false);
		contain(floatingLicensePack, "users", userGrant, true);
		contain(floatingLicensePack, "features", featureGrant, true);
		strings(floatingServer, "identifier");
		contain(floatingServer, "authentication", evaluationInstructions, false);
		strings(userGrant, "identifier", "user");
		contain(userGrant, "authentication", evaluationInstructions, false);
		strings(featureGrant, "identifier");
		attribute(featureGrant, "capacity", EcorePackage.Literals.EINT, false);
		contain(featureGrant, "feature", featureRef, false);
		contain(featureGrant, "valid", validityPeriod, false);
		contain(signature, "attributes", signatureAttribute, true);
		contain(signature, "parent", signature, false);
		strings(signatureAttribute, "name", "value");
	}

	@Override
	public EClass getLicensePlan() {
		return classifier("LicensePlan"); //$NON-NLS-1$
	}

	@Override
	public EClass getFeatureRef() {
		return classifier("FeatureRef"); //$NON-NLS-1$
	}

	@Override
	public EClass getVersionMatch() {
		return classifier("VersionMatch"); //$NON-NLS-1$
	}

	@Override
	public EClass getLicenseRequisites() {
		return classifier("LicenseRequisites"); //$NON-NLS-1$
	}

	@Override
	public EClass getPersonalLicenseRequisites() {
		return classifier("PersonalLicenseRequisites"); //$NON-NLS-1$
	}

	@Override
	public EClass getFloatingLicenseRequisites() {
		return classifier("FloatingLicenseRequisites"); //$NON-NLS-1$
	}

	@Override
	public EClass getProductRef() {
		return classifier("ProductRef"); //$NON-NLS-1$
	}

	@Override
	public EClass getUserRef() {
		return classifier("UserRef"); //$NON-NLS-1$
	}

	@Override
	public EClass getValidityPeriod() {
		return classifier("ValidityPeriod"); //$NON-NLS-1$
	}

	@Override
	public EClass getValidityPeriodClosed() {
		return classifier("ValidityPeriodClosed"); //$NON-NLS-1$
	}

	@Override
	public EClass getEvaluationInstructions() {
		return classifier("EvaluationInstructions"); //$NON-NLS-1$
	}

	@Override
	public EClass getPersonalLicensePack() {
		return classifier("PersonalLicensePack"); //$NON-NLS-1$
	}

	@Override
	public EClass getPersonalFeatureGrant() {
		return classifier("PersonalFeatureGrant"); //$NON-NLS-1$
	}

	@Override
	public EClass getFloatingLicensePack() {
		return classifier("FloatingLicensePack"); //$NON-NLS-1$
	}

	@Override
	public EClass getFloatingServer() {
		return classifier("FloatingServer"); //$NON-NLS-1$
	}

	@Override
	public EClass getUserGrant() {
		return classifier("UserGrant"); //$NON-NLS-1$
	}

	@Override
	public EClass getFeatureGrant() {
		return classifier("FeatureGrant"); //$NON-NLS-1$
	}

	@Override
	public EClass getSignature() {
		return classifier("Signature"); //$NON-NLS-1$
	}

	@Override
	public EClass getSignatureAttribute() {
		return classifier("SignatureAttribute"); //$NON-NLS-1$
	}

	/**
	 * Generated code fetches this feature by its index in the class's feature list; here it is
	 * found by name, so it relies on build() having declared agreements on LicensePlan.
	 */
	@Override
	public EAttribute getLicensePlan_Agreements() {
		return (EAttribute) getLicensePlan().getEStructuralFeature("agreements"); //$NON-NLS-1$
	}

	@Override
	public EReference getLicenseRequisites_Signature() {
		return (EReference) getLicenseRequisites().getEStructuralFeature("signature"); //$NON-NLS-1$
	}

	@Override
	public LicensesFactory getLicensesFactory() {
		return (LicensesFactory) getEFactoryInstance();
	}

}
