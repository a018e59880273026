/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.features.model.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.passage.lic.features.model.api.Feature;
import org.eclipse.passage.lic.features.model.api.FeatureVersion;
import org.eclipse.passage.lic.features.model.meta.FeaturesPackage;
import org.eclipse.passage.lic.models.ModelObject;

public class FeatureVersionImpl extends ModelObject implements FeatureVersion {

	@Override
	protected EClass eStaticClass() {
		return FeaturesPackage.eINSTANCE.getFeatureVersion();
	}

	@Override
	public String getVersion() {
		return get("version"); //$NON-NLS-1$
	}

	@Override
	public void setVersion(String value) {
		set("version", value); //$NON-NLS-1$
	}

	@Override
	public Feature getFeature() {
		return container(Feature.class);
	}

}
