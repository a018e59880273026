/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.users.model.impl;

import org.eclipse.passage.lic.models.ModelFactory;
import org.eclipse.passage.lic.users.model.api.Contact;
import org.eclipse.passage.lic.users.model.api.User;
import org.eclipse.passage.lic.users.model.api.UserOrigin;
import org.eclipse.passage.lic.users.model.meta.UsersFactory;

public final class UsersFactoryImpl extends ModelFactory implements UsersFactory {

	@Override
	public UserOrigin createUserOrigin() {
		return new UserOriginImpl();
	}

	@Override
	public User createUser() {
		return new UserImpl();
	}

	@Override
	public Contact createContact() {
		return new ContactImpl();
	}

}
