/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.licenses;

import java.util.Collection;

public interface LicensePlanDescriptor {

	String getIdentifier();

	String getName();

	Collection<? extends PersonalLicensePackDescriptor> getPersonal();

}
