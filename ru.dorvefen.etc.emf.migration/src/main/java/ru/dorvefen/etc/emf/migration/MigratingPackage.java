/*
 * Builds an otherwise empty EPackage for a namespace URI, linked both ways to a fresh
 * MigratingFactory that factory() exposes for registration.
 */
package ru.dorvefen.etc.emf.migration;

import org.eclipse.emf.ecore.impl.EPackageImpl;

final class MigratingPackage extends EPackageImpl {

	private final MigratingFactory delegateFactory;

	MigratingPackage(String nsURI) {
		this.delegateFactory = new MigratingFactory();
		setNsURI(nsURI);
		setEFactoryInstance(delegateFactory);
		delegateFactory.setEPackage(this);
	}

	MigratingFactory factory() {
		return delegateFactory;
	}
}
