/*
 * Narrows IEditingDomainProvider so that the domain it returns is an EtcEditingDomain.
 */
package ru.dorvefen.etc.emf.edit.domain;

import org.eclipse.emf.edit.domain.IEditingDomainProvider;

@FunctionalInterface
public interface WithEtcEditingDomain extends IEditingDomainProvider {

	@Override
	EtcEditingDomain getEditingDomain();

}
