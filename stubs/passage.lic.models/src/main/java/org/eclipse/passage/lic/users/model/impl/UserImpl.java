/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.users.model.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.passage.lic.models.DescribedObject;
import org.eclipse.passage.lic.users.model.api.Contact;
import org.eclipse.passage.lic.users.model.api.User;
import org.eclipse.passage.lic.users.model.meta.UsersPackage;

public class UserImpl extends DescribedObject implements User {

	@Override
	protected EClass eStaticClass() {
		return UsersPackage.eINSTANCE.getUser();
	}

	@Override
	public String getPreferredEvaluationType() {
		return get("preferredEvaluationType"); //$NON-NLS-1$
	}

	@Override
	public void setPreferredEvaluationType(String value) {
		set("preferredEvaluationType", value); //$NON-NLS-1$
	}

	@Override
	public String getPreferredEvaluationExpression() {
		return get("preferredEvaluationExpression"); //$NON-NLS-1$
	}

	@Override
	public void setPreferredEvaluationExpression(String value) {
		set("preferredEvaluationExpression", value); //$NON-NLS-1$
	}

	@Override
	public Contact getContact() {
		return get("contact"); //$NON-NLS-1$
	}

	@Override
	public void setContact(Contact value) {
		set("contact", value); //$NON-NLS-1$
	}

}
