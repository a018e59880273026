/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.keys.model.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.passage.lic.keys.model.api.KeyPair;
import org.eclipse.passage.lic.keys.model.api.ProductRef;
import org.eclipse.passage.lic.keys.model.meta.KeysFactory;
import org.eclipse.passage.lic.keys.model.meta.KeysPackage;
import org.eclipse.passage.lic.models.ModelPackage;

public final class KeysPackageImpl extends ModelPackage implements KeysPackage {

	private KeysPackageImpl() {
		super(eNAME, eNS_URI, eNS_PREFIX, new KeysFactoryImpl());
	}

	public static KeysPackage init() {
		return init(eNS_URI, KeysPackage.class, KeysPackageImpl::new);
	}

	@Override
	protected void build() {
		EClass keyPair = type("KeyPair", KeyPair.class, KeyPairImpl::new);
		EClass productRef = type("ProductRef", ProductRef.class, ProductRefImpl::new);
		strings(keyPair, "pub", "scr");
		contain(keyPair, "product", productRef, false);
		strings(productRef, "identifier", "version");
	}

	@Override
	public EClass getKeyPair() {
		return classifier("KeyPair"); //$NON-NLS-1$
	}

	@Override
	public EClass getProductRef() {
		return classifier("ProductRef"); //$NON-NLS-1$
	}

	@Override
	public KeysFactory getKeysFactory() {
		return (KeysFactory) getEFactoryInstance();
	}

}
