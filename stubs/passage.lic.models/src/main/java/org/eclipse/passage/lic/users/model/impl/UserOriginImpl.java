/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.users.model.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.passage.lic.models.ModelObject;
import org.eclipse.passage.lic.users.model.api.User;
import org.eclipse.passage.lic.users.model.api.UserOrigin;
import org.eclipse.passage.lic.users.model.meta.UsersPackage;

public class UserOriginImpl extends ModelObject implements UserOrigin {

	@Override
	protected EClass eStaticClass() {
		return UsersPackage.eINSTANCE.getUserOrigin();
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
	public EList<User> getUsers() {
		return get("users"); //$NON-NLS-1$
	}

}
