/*
 * Resolves the adapter factory that adaptation should go through: the root adapter factory of a
 * ComposeableAdapterFactory, otherwise the given factory itself.
 */
package ru.dorvefen.etc.emf.edit.provider;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;

public final class RootAdapterFactory implements Supplier<AdapterFactory> {

	private final AdapterFactory factory;

	public RootAdapterFactory(AdapterFactory factory) {
		this.factory = Objects.requireNonNull(factory);
	}

	@Override
	public final AdapterFactory get() {
		// If a composeable factory reports a null root, the Optional becomes empty and the given
		// factory is returned.
		return Optional.of(factory) //
				.filter(ComposeableAdapterFactory.class::isInstance) //
				.map(ComposeableAdapterFactory.class::cast) //
				.map(ComposeableAdapterFactory::getRootAdapterFactory) //
				.map(AdapterFactory.class::cast) //
				.orElse(factory);
	}

}
