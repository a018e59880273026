/*
 * Registers a query delegate factory under the package namespace URI only if the global registry
 * has no entry for that URI yet; the supplier is called only in that case.
 */
package ru.dorvefen.etc.emf.ecore.dvt;

import java.util.function.Supplier;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.QueryDelegate;

public final class QueryFactoryRegistered {

	private final EPackage domain;
	private final Supplier<QueryDelegate.Factory> constructor;

	public QueryFactoryRegistered(EPackage domain, Supplier<QueryDelegate.Factory> constructor) {
		this.domain = domain;
		this.constructor = constructor;
	}

	public final void ensure() {
		QueryDelegate.Factory.Registry.INSTANCE.computeIfAbsent(domain.getNsURI(), uri -> constructor.get());
	}

}
