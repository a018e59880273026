/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.agreements.edit.providers;

import org.eclipse.passage.lic.agreements.model.meta.AgreementsPackage;
import org.eclipse.passage.lic.models.ModelItemProviderAdapterFactory;

public class AgreementsItemProviderAdapterFactory extends ModelItemProviderAdapterFactory {

	public AgreementsItemProviderAdapterFactory() {
		super(AgreementsPackage.eINSTANCE);
	}

}
