/*
 * Returns the image for a model object from the item label provider found through the root adapter
 * factory, or the fallback image when the object is null, nothing adapts it, or the provider gives
 * a null image.
 */
package ru.dorvefen.etc.emf.edit.provider.image;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.provider.EcoreEditPlugin;
import org.eclipse.emf.edit.provider.IItemLabelProvider;

import ru.dorvefen.etc.emf.edit.provider.RootAdapterFactory;

public final class ItemImage implements Function<Object, Object> {

	private final AdapterFactory factory;
	private final Object fallback;

	public ItemImage(AdapterFactory factory) {
		// The default fallback is the Ecore edit plug-in's generic EObject image.
		this(factory, EcoreEditPlugin.INSTANCE.getImage("full/obj16/EObject"));
	}

	public ItemImage(AdapterFactory factory, Object image) {
		this.factory = Objects.requireNonNull(new RootAdapterFactory(factory).get());
		this.fallback = Objects.requireNonNull(image);
	}

	@Override
	public final Object apply(Object object) {
		return Optional.ofNullable(object) //
				.map(o -> factory.adapt(o, IItemLabelProvider.class)) //
				.map(IItemLabelProvider.class::cast) //
				.map(provider -> provider.getImage(object)) //
				.orElse(fallback);
	}

}
