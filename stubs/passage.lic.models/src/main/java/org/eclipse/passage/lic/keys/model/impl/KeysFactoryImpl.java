/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.keys.model.impl;

import org.eclipse.passage.lic.keys.model.api.KeyPair;
import org.eclipse.passage.lic.keys.model.api.ProductRef;
import org.eclipse.passage.lic.keys.model.meta.KeysFactory;
import org.eclipse.passage.lic.models.ModelFactory;

public final class KeysFactoryImpl extends ModelFactory implements KeysFactory {

	@Override
	public KeyPair createKeyPair() {
		return new KeyPairImpl();
	}

	@Override
	public ProductRef createProductRef() {
		return new ProductRefImpl();
	}

}
