/*
 * Finds the ResourceLocator for a model object by adapting it to an item label provider through
 * the root adapter factory. When the object is null, no adapter is found, or the adapter is not
 * itself a ResourceLocator, the fallback locator is returned instead.
 */
package ru.dorvefen.etc.emf.edit.provider;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.EMFEditPlugin;
import org.eclipse.emf.edit.provider.IItemLabelProvider;

public final class FindResourceLocator implements Function<Object, ResourceLocator> {

	private final AdapterFactory factory;
	private final ResourceLocator fallback;

	public FindResourceLocator(AdapterFactory factory) {
		// Defaults to the EMF Edit plug-in's own strings.
		this(factory, EMFEditPlugin.INSTANCE);
	}

	public FindResourceLocator(AdapterFactory factory, ResourceLocator locator) {
		// Adapts through the factory that RootAdapterFactory resolves rather than the one given.
		this.factory = Objects.requireNonNull(new RootAdapterFactory(factory).get());
		this.fallback = Objects.requireNonNull(locator);
	}

	@Override
	public final ResourceLocator apply(Object object) {
		return Optional.ofNullable(object)//
				.map(o -> { //
					return factory.adapt(o, IItemLabelProvider.class);
				}) //
				.filter(ResourceLocator.class::isInstance) //
				.map(ResourceLocator.class::cast) //
				.orElse(fallback);
	}

}
