/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.keys.model.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.passage.lic.keys.model.api.KeyPair;
import org.eclipse.passage.lic.keys.model.api.ProductRef;
import org.eclipse.passage.lic.keys.model.meta.KeysPackage;
import org.eclipse.passage.lic.models.ModelObject;

public class KeyPairImpl extends ModelObject implements KeyPair {

	@Override
	protected EClass eStaticClass() {
		return KeysPackage.eINSTANCE.getKeyPair();
	}

	@Override
	public String getPub() {
		return get("pub"); //$NON-NLS-1$
	}

	@Override
	public void setPub(String value) {
		set("pub", value); //$NON-NLS-1$
	}

	@Override
	public String getScr() {
		return get("scr"); //$NON-NLS-1$
	}

	@Override
	public void setScr(String value) {
		set("scr", value); //$NON-NLS-1$
	}

	@Override
	public ProductRef getProduct() {
		return get("product"); //$NON-NLS-1$
	}

	@Override
	public void setProduct(ProductRef value) {
		set("product", value); //$NON-NLS-1$
	}

}
