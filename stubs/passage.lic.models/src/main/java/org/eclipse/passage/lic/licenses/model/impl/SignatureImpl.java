/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.licenses.model.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.passage.lic.licenses.model.api.Signature;
import org.eclipse.passage.lic.licenses.model.api.SignatureAttribute;
import org.eclipse.passage.lic.licenses.model.meta.LicensesPackage;
import org.eclipse.passage.lic.models.ModelObject;

public class SignatureImpl extends ModelObject implements Signature {

	@Override
	protected EClass eStaticClass() {
		return LicensesPackage.eINSTANCE.getSignature();
	}

	@Override
	public EList<SignatureAttribute> getAttributes() {
		return get("attributes"); //$NON-NLS-1$
	}

	@Override
	public Signature getParent() {
		return get("parent"); //$NON-NLS-1$
	}

	@Override
	public void setParent(Signature value) {
		set("parent", value); //$NON-NLS-1$
	}

}
