/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.keys.model.meta;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.passage.lic.keys.model.impl.KeysPackageImpl;

public interface KeysPackage extends EPackage {

	String eNAME = "keys"; //$NON-NLS-1$

	String eNS_URI = "http://www.eclipse.org/passage/lic/keys/2.0.0"; //$NON-NLS-1$

	String eNS_PREFIX = "org.eclipse.passage.lic.keys"; //$NON-NLS-1$

	KeysPackage eINSTANCE = KeysPackageImpl.init();

	EClass getKeyPair();

	EClass getProductRef();

	KeysFactory getKeysFactory();

}
