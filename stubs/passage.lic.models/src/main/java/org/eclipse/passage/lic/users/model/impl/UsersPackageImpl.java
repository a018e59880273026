/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.users.model.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.passage.lic.models.ModelPackage;
import org.eclipse.passage.lic.users.model.api.Contact;
import org.eclipse.passage.lic.users.model.api.User;
import org.eclipse.passage.lic.users.model.api.UserOrigin;
import org.eclipse.passage.lic.users.model.meta.UsersFactory;
import org.eclipse.passage.lic.users.model.meta.UsersPackage;

public final class UsersPackageImpl extends ModelPackage implements UsersPackage {

	private UsersPackageImpl() {
		super(eNAME, eNS_URI, eNS_PREFIX, new UsersFactoryImpl());
	}

	public static UsersPackage init() {
		return init(eNS_URI, UsersPackage.class, UsersPackageImpl::new);
	}

	@Override
	protected void build() {
		EClass userOrigin = type("UserOrigin", UserOrigin.class, UserOriginImpl::new);
		EClass user = type("User", User.class, UserImpl::new);
		EClass contact = type("Contact", Contact.class, ContactImpl::new);
		strings(userOrigin, "identifier", "name", "description");
		contain(userOrigin, "users", user, true);
		strings(user, "identifier", "name", "description", "preferredEvaluationType", "preferredEvaluationExpression");
		contain(user, "contact", contact, false);
		strings(contact, "name", "email");
	}

	@Override
	public EClass getUserOrigin() {
		return classifier("UserOrigin"); //$NON-NLS-1$
	}

	@Override
	public EClass getUser() {
		return classifier("User"); //$NON-NLS-1$
	}

	@Override
	public EClass getContact() {
		return classifier("Contact"); //$NON-NLS-1$
	}

	@Override
	public UsersFactory getUsersFactory() {
		return (UsersFactory) getEFactoryInstance();
	}

}
