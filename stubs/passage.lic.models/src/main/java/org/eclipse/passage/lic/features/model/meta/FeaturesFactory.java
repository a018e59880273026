/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.features.model.meta;

import org.eclipse.emf.ecore.EFactory;
import org.eclipse.passage.lic.features.model.api.Feature;
import org.eclipse.passage.lic.features.model.api.FeatureSet;
import org.eclipse.passage.lic.features.model.api.FeatureVersion;

public interface FeaturesFactory extends EFactory {

	FeaturesFactory eINSTANCE = FeaturesPackage.eINSTANCE.getFeaturesFactory();

	FeatureSet createFeatureSet();

	Feature createFeature();

	FeatureVersion createFeatureVersion();

}
