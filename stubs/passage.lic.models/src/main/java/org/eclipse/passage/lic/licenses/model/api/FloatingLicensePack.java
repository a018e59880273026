/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.licenses.model.api;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface FloatingLicensePack extends EObject {

	FloatingLicenseRequisites getLicense();

	void setLicense(FloatingLicenseRequisites value);

	FloatingServer getHost();

	void setHost(FloatingServer value);

	EList<UserGrant> getUsers();

	EList<FeatureGrant> getFeatures();

}
