/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.keys.edit.providers;

import org.eclipse.passage.lic.keys.model.meta.KeysPackage;
import org.eclipse.passage.lic.models.ModelItemProviderAdapterFactory;

public class KeysItemProviderAdapterFactory extends ModelItemProviderAdapterFactory {

	public KeysItemProviderAdapterFactory() {
		super(KeysPackage.eINSTANCE);
	}

}
