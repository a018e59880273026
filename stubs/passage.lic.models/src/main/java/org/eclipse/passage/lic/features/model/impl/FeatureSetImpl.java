/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.features.model.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.passage.lic.features.model.api.Feature;
import org.eclipse.passage.lic.features.model.api.FeatureSet;
import org.eclipse.passage.lic.features.model.meta.FeaturesPackage;
import org.eclipse.passage.lic.models.ModelObject;

public class FeatureSetImpl extends ModelObject implements FeatureSet {

	@Override
	protected EClass eStaticClass() {
		return FeaturesPackage.eINSTANCE.getFeatureSet();
	}

	@Override
	public String getIdentifier() {
		return get("identifier"); //$NON-NLS-1$
	}

	@Override
	public void setIdentifier(String value) {
		set("identifier", value); //$NON-NLS-1$
	}

	@Override
	public String getName() {
		return get("name"); //$NON-NLS-1$
	}

	@Override
	public void setName(String value) {
		set("name", value); //$NON-NLS-1$
	}

	@Override
	public String getDescription() {
		return get("description"); //$NON-NLS-1$
	}

	@Override
	public void setDescription(String value) {
		set("description", value); //$NON-NLS-1$
	}

	@Override
	public EList<Feature> getFeatures() {
		return get("features"); //$NON-NLS-1$
	}

}
