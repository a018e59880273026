/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.licenses.model.impl;

import java.util.Date;
import org.eclipse.passage.lic.licenses.model.api.LicenseRequisites;
import org.eclipse.passage.lic.licenses.model.api.ProductRef;
import org.eclipse.passage.lic.licenses.model.api.Signature;
import org.eclipse.passage.lic.models.ModelObject;

/**
 * Unlike the generated Passage class, this one declares no eStaticClass of its own, leaving the
 * two subclasses to supply the EClass; accessors go through name-keyed get and set.
 */
public abstract class LicenseRequisitesImpl extends ModelObject implements LicenseRequisites {

	@Override
	public String getIdentifier() {
		return get("identifier"); //$NON-NLS-1$
	}

	@Override
	public void setIdentifier(String value) {
		set("identifier", value); //$NON-NLS-1$
	}

	@Override
	public Date getIssueDate() {
		return get("issueDate"); //$NON-NLS-1$
	}

	@Override
	public void setIssueDate(Date value) {
		set("issueDate", value); //$NON-NLS-1$
	}

	@Override
	public String getPlan() {
		return get("plan"); //$NON-NLS-1$
	}

	@Override
	public void setPlan(String value) {
		set("plan", value); //$NON-NLS-1$
	}

	@Override
	public ProductRef getProduct() {
		return get("product"); //$NON-NLS-1$
	}

	@Override
	public void setProduct(ProductRef value) {
		set("product", value); //$NON-NLS-1$
	}

	@Override
	public Signature getSignature() {
		return get("signature"); //$NON-NLS-1$
	}

	@Override
	public void setSignature(Signature value) {
		set("signature", value); //$NON-NLS-1$
	}

}
