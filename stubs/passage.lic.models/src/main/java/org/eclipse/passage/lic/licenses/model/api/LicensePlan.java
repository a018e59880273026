/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.licenses.model.api;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.passage.lic.licenses.LicensePlanDescriptor;

public interface LicensePlan extends EObject, LicensePlanDescriptor {

	String getIdentifier();

	void setIdentifier(String value);

	String getName();

	void setName(String value);

	String getDescription();

	void setDescription(String value);

	EList<String> getAgreements();

	EList<FeatureRef> getFeatures();

	EList<PersonalLicensePack> getPersonal();

	EList<FloatingLicensePack> getFloating();

}
