/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.licenses.edit.providers;

import org.eclipse.passage.lic.licenses.model.meta.LicensesPackage;
import org.eclipse.passage.lic.models.ModelItemProviderAdapterFactory;

public class LicensesItemProviderAdapterFactory extends ModelItemProviderAdapterFactory {

	public LicensesItemProviderAdapterFactory() {
		super(LicensesPackage.eINSTANCE);
	}

}
