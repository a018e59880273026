/*
 * Exposes an EtcEditingDomain as an IEditingDomainProvider. A domain that is already an
 * AdapterFactoryEditingDomain is returned as is. Otherwise each call builds a new
 * AdapterFactoryEditingDomain over the domain's adapter factory, command stack and resource set.
 */
package ru.dorvefen.etc.emf.edit.domain;

import java.util.Objects;
import java.util.Optional;

import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;

public final class EtcToAdaptable implements IEditingDomainProvider {

	private final EtcEditingDomain input;

	public EtcToAdaptable(EtcEditingDomain domain) {
		this.input = Objects.requireNonNull(domain);
	}

	@Override
	public final AdapterFactoryEditingDomain getEditingDomain() {
		return Optional.ofNullable(input).filter(AdapterFactoryEditingDomain.class::isInstance)
				.map(AdapterFactoryEditingDomain.class::cast).orElseGet(() -> new AdapterFactoryEditingDomain(
						input.getAdapterFactory(), input.getCommandStack(), input.getResourceSet()));
	}

}
