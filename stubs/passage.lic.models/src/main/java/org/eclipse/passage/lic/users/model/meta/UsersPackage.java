/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.users.model.meta;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.passage.lic.users.model.impl.UsersPackageImpl;

public interface UsersPackage extends EPackage {

	String eNAME = "users"; //$NON-NLS-1$

	String eNS_URI = "http://www.eclipse.org/passage/lic/users/2.0.0"; //$NON-NLS-1$

	String eNS_PREFIX = "org.eclipse.passage.lic.users"; //$NON-NLS-1$

	UsersPackage eINSTANCE = UsersPackageImpl.init();

	EClass getUserOrigin();

	EClass getUser();

	EClass getContact();

	UsersFactory getUsersFactory();

}
