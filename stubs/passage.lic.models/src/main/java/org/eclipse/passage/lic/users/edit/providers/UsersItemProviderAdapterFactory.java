/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.users.edit.providers;

import org.eclipse.passage.lic.models.ModelItemProviderAdapterFactory;
import org.eclipse.passage.lic.users.model.meta.UsersPackage;

public class UsersItemProviderAdapterFactory extends ModelItemProviderAdapterFactory {

	public UsersItemProviderAdapterFactory() {
		super(UsersPackage.eINSTANCE);
	}

}
