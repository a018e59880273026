/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.keys.model.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.passage.lic.keys.model.api.ProductRef;
import org.eclipse.passage.lic.keys.model.meta.KeysPackage;
import org.eclipse.passage.lic.models.ModelObject;

public class ProductRefImpl extends ModelObject implements ProductRef {

	@Override
	protected EClass eStaticClass() {
		return KeysPackage.eINSTANCE.getProductRef();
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
	public String getVersion() {
		return get("version"); //$NON-NLS-1$
	}

	@Override
	public void setVersion(String value) {
		set("version", value); //$NON-NLS-1$
	}

}
