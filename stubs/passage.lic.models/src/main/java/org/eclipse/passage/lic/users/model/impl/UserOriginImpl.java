/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.users.model.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.passage.lic.models.DescribedObject;
import org.eclipse.passage.lic.users.model.api.User;
import org.eclipse.passage.lic.users.model.api.UserOrigin;
import org.eclipse.passage.lic.users.model.meta.UsersPackage;

public class UserOriginImpl extends DescribedObject implements UserOrigin {

	@Override
	protected EClass eStaticClass() {
		return UsersPackage.eINSTANCE.getUserOrigin();
	}

	@Override
	public EList<User> getUsers() {
		return get("users"); //$NON-NLS-1$
	}

}
