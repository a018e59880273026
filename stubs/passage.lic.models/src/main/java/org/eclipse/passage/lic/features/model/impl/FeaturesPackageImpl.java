/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.features.model.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.passage.lic.features.model.api.Feature;
import org.eclipse.passage.lic.features.model.api.FeatureSet;
import org.eclipse.passage.lic.features.model.api.FeatureVersion;
import org.eclipse.passage.lic.features.model.meta.FeaturesFactory;
import org.eclipse.passage.lic.features.model.meta.FeaturesPackage;
import org.eclipse.passage.lic.models.ModelPackage;

public final class FeaturesPackageImpl extends ModelPackage implements FeaturesPackage {

	private FeaturesPackageImpl() {
		super(eNAME, eNS_URI, eNS_PREFIX, new FeaturesFactoryImpl());
	}

	public static FeaturesPackage init() {
		return init(eNS_URI, FeaturesPackage.class, FeaturesPackageImpl::new);
	}

	@Override
	protected void build() {
		EClass featureSet = type("FeatureSet", FeatureSet.class, FeatureSetImpl::new);
		EClass feature = type("Feature", Feature.class, FeatureImpl::new);
		EClass featureVersion = type("FeatureVersion", FeatureVersion.class, FeatureVersionImpl::new);
		strings(featureSet, "identifier", "name", "description");
		contain(featureSet, "features", feature, true);
		strings(feature, "identifier", "name", "description");
		contain(feature, "versions", featureVersion, true);
		strings(featureVersion, "version");
	}

	@Override
	public EClass getFeatureSet() {
		return classifier("FeatureSet"); //$NON-NLS-1$
	}

	@Override
	public EClass getFeature() {
		return classifier("Feature"); //$NON-NLS-1$
	}

	@Override
	public EClass getFeatureVersion() {
		return classifier("FeatureVersion"); //$NON-NLS-1$
	}

	@Override
	public FeaturesFactory getFeaturesFactory() {
		return (FeaturesFactory) getEFactoryInstance();
	}

}
