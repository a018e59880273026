/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.users.model.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.passage.lic.models.ModelObject;
import org.eclipse.passage.lic.users.model.api.Contact;
import org.eclipse.passage.lic.users.model.meta.UsersPackage;

public class ContactImpl extends ModelObject implements Contact {

	@Override
	protected EClass eStaticClass() {
		return UsersPackage.eINSTANCE.getContact();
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
	public String getEmail() {
		return get("email"); //$NON-NLS-1$
	}

	@Override
	public void setEmail(String value) {
		set("email", value); //$NON-NLS-1$
	}

}
