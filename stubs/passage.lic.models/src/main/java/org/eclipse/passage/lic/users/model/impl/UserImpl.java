/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.users.model.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.passage.lic.models.ModelObject;
import org.eclipse.passage.lic.users.model.api.Contact;
import org.eclipse.passage.lic.users.model.api.User;
import org.eclipse.passage.lic.users.model.meta.UsersPackage;

public class UserImpl extends ModelObject implements User {

	@Override
	protected EClass eStaticClass() {
		return UsersPackage.eINSTANCE.getUser();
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
