/*
 * Finds the EtcEditingDomain behind a model or viewer value. It unwraps feature map entries and
 * wrapper item providers until it reaches a provider, an EObject or a Resource, then asks that for
 * its editing domain. The result is kept only if it is an EtcEditingDomain; any other value gives
 * an empty result.
 */
package ru.dorvefen.etc.emf.edit.domain;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.edit.provider.IWrapperItemProvider;

public final class FindEditingDomain implements Supplier<Optional<EtcEditingDomain>> {

	private final Object input;

	public FindEditingDomain(Object value) {
		this.input = Objects.requireNonNull(value);
	}

	@Override
	public final Optional<EtcEditingDomain> get() {
		return find(input);
	}

	/**
	 * The checks run in order, so an object that is both an IEditingDomainProvider and an EObject
	 * is asked directly rather than through its resource set.
	 */
	private Optional<EtcEditingDomain> find(Object current) {
		while(true) {
			if (current instanceof IEditingDomainProvider provider) {
				return wrap(provider.getEditingDomain());
			}
			if (current instanceof EObject object) {
				return wrap(AdapterFactoryEditingDomain.getEditingDomainFor(object));
			}
			if (current instanceof Resource resource) {
				// For a resource, only an adapter already attached is used; none is created.
				return Optional.ofNullable(EcoreUtil.getExistingAdapter(resource, IEditingDomainProvider.class))
						.map(IEditingDomainProvider.class::cast)
						.map(IEditingDomainProvider::getEditingDomain)
						.flatMap(this::wrap);
			}
			if (current instanceof FeatureMap.Entry entry) {
				// For example, an entry whose value is an EObject loops once more and ends in the
				// EObject branch, while a null value falls through to the empty result.
				current = entry.getValue();
				continue;
			}
			if (current instanceof IWrapperItemProvider wrapper) {
				current = wrapper.getValue();
				continue;
			}
			return Optional.empty();
		}
	}

	private Optional<EtcEditingDomain> wrap(EditingDomain domain) {
		return Optional.ofNullable(domain)
				.filter(EtcEditingDomain.class::isInstance)
				.map(EtcEditingDomain.class::cast);
	}

}
