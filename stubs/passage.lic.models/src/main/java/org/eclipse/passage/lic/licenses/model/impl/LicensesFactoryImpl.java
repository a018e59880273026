/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.licenses.model.impl;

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
import org.eclipse.passage.lic.licenses.model.meta.LicensesFactory;
import org.eclipse.passage.lic.models.ModelFactory;

/**
 * Unlike an EMF-generated factory, this stub is final and has no static init(). Reflective
 * create(EClass) goes through ModelFactory to the package's table of suppliers rather than a
 * switch on classifier IDs, though an unknown or abstract class still gives
 * IllegalArgumentException.
 */
public final class LicensesFactoryImpl extends ModelFactory implements LicensesFactory {

	@Override
	public LicensePlan createLicensePlan() {
		return new LicensePlanImpl();
	}

	@Override
	public FeatureRef createFeatureRef() {
		return new FeatureRefImpl();
	}

	@Override
	public VersionMatch createVersionMatch() {
		return new VersionMatchImpl();
	}

	@Override
	public PersonalLicenseRequisites createPersonalLicenseRequisites() {
		return new PersonalLicenseRequisitesImpl();
	}

	@Override
	public FloatingLicenseRequisites createFloatingLicenseRequisites() {
		return new FloatingLicenseRequisitesImpl();
	}

	@Override
	public ProductRef createProductRef() {
		return new ProductRefImpl();
	}

	@Override
	public UserRef createUserRef() {
		return new UserRefImpl();
	}

	@Override
	public ValidityPeriodClosed createValidityPeriodClosed() {
		return new ValidityPeriodClosedImpl();
	}

	@Override
	public EvaluationInstructions createEvaluationInstructions() {
		return new EvaluationInstructionsImpl();
	}

	@Override
	public PersonalLicensePack createPersonalLicensePack() {
		return new PersonalLicensePackImpl();
	}

	@Override
	public PersonalFeatureGrant createPersonalFeatureGrant() {
		return new PersonalFeatureGrantImpl();
	}

	@Override
	public FloatingLicensePack createFloatingLicensePack() {
		return new FloatingLicensePackImpl();
	}

	@Override
	public FloatingServer createFloatingServer() {
		return new FloatingServerImpl();
	}

	@Override
	public UserGrant createUserGrant() {
		return new UserGrantImpl();
	}

	@Override
	public FeatureGrant createFeatureGrant() {
		return new FeatureGrantImpl();
	}

	@Override
	public Signature createSignature() {
		return new SignatureImpl();
	}

	@Override
	public SignatureAttribute createSignatureAttribute() {
		return new SignatureAttributeImpl();
	}

}
