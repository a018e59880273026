/*
 * Maps an object to the domain that AdapterFactoryEditingDomain.getEditingDomainFor finds for it,
 * or creates a new domain when the object is null or has none. A domain of another type makes the
 * cast throw ClassCastException.
 */
package ru.dorvefen.etc.emf.edit.domain;

import java.util.Optional;
import java.util.function.Function;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;

public final class EObjectEditingDomain implements Function<EObject, EtcEditingDomain> {

	@Override
	public final EtcEditingDomain apply(EObject object) {
		return Optional.ofNullable(object).map(AdapterFactoryEditingDomain::getEditingDomainFor)
				.map(EtcEditingDomain.class::cast).orElseGet(new CreateEditingDomain());
	}

}
