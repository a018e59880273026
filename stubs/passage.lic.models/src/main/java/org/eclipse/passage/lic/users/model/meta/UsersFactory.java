/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.users.model.meta;

import org.eclipse.emf.ecore.EFactory;
import org.eclipse.passage.lic.users.model.api.Contact;
import org.eclipse.passage.lic.users.model.api.User;
import org.eclipse.passage.lic.users.model.api.UserOrigin;

public interface UsersFactory extends EFactory {

	UsersFactory eINSTANCE = UsersPackage.eINSTANCE.getUsersFactory();

	UserOrigin createUserOrigin();

	User createUser();

	Contact createContact();

}
