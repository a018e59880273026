/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.keys.model.meta;

import org.eclipse.emf.ecore.EFactory;
import org.eclipse.passage.lic.keys.model.api.KeyPair;
import org.eclipse.passage.lic.keys.model.api.ProductRef;

public interface KeysFactory extends EFactory {

	KeysFactory eINSTANCE = KeysPackage.eINSTANCE.getKeysFactory();

	KeyPair createKeyPair();

	ProductRef createProductRef();

}
