/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.features.edit.providers;

import org.eclipse.passage.lic.features.model.meta.FeaturesPackage;
import org.eclipse.passage.lic.models.ModelItemProviderAdapterFactory;

public class FeaturesItemProviderAdapterFactory extends ModelItemProviderAdapterFactory {

	public FeaturesItemProviderAdapterFactory() {
		super(FeaturesPackage.eINSTANCE);
	}

}
