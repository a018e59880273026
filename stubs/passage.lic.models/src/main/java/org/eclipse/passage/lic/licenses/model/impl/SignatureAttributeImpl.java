/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.licenses.model.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.passage.lic.licenses.model.api.SignatureAttribute;
import org.eclipse.passage.lic.licenses.model.meta.LicensesPackage;
import org.eclipse.passage.lic.models.ModelObject;

public class SignatureAttributeImpl extends ModelObject implements SignatureAttribute {

	@Override
	protected EClass eStaticClass() {
		return LicensesPackage.eINSTANCE.getSignatureAttribute();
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
	public String getValue() {
		return get("value"); //$NON-NLS-1$
	}

	@Override
	public void setValue(String value) {
		set("value", value); //$NON-NLS-1$
	}

}
