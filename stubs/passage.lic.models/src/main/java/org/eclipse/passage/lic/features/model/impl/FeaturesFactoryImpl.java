/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.features.model.impl;

import org.eclipse.passage.lic.features.model.api.Feature;
import org.eclipse.passage.lic.features.model.api.FeatureSet;
import org.eclipse.passage.lic.features.model.api.FeatureVersion;
import org.eclipse.passage.lic.features.model.meta.FeaturesFactory;
import org.eclipse.passage.lic.models.ModelFactory;

public final class FeaturesFactoryImpl extends ModelFactory implements FeaturesFactory {

	@Override
	public FeatureSet createFeatureSet() {
		return new FeatureSetImpl();
	}

	@Override
	public Feature createFeature() {
		return new FeatureImpl();
	}

	@Override
	public FeatureVersion createFeatureVersion() {
		return new FeatureVersionImpl();
	}

}
