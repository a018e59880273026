/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.features.model.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.passage.lic.features.model.api.Feature;
import org.eclipse.passage.lic.features.model.api.FeatureSet;
import org.eclipse.passage.lic.features.model.meta.FeaturesPackage;
import org.eclipse.passage.lic.models.DescribedObject;

public class FeatureSetImpl extends DescribedObject implements FeatureSet {

	@Override
	protected EClass eStaticClass() {
		return FeaturesPackage.eINSTANCE.getFeatureSet();
	}

	@Override
	public EList<Feature> getFeatures() {
		return get("features"); //$NON-NLS-1$
	}

}
