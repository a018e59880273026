/*
 * Extends an editing domain registry of T with a domain() accessor returning a String.
 */
package ru.dorvefen.cordon.api.emf;

import org.eclipse.passage.loc.internal.emf.EditingDomainRegistry;

public interface SubDomainRegistry<T> extends EditingDomainRegistry<T> {

	String domain();
	
}
