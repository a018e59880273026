/*
 * Exposes, as an OSGi declarative services component, one composed adapter factory backed by EMF's
 * global descriptor registry; it is built in the constructor, and the same instance is returned on
 * every call.
 */
package ru.dorvefen.etc.emf.internal.edit.provider;

import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.osgi.service.component.annotations.Component;

import ru.dorvefen.etc.emf.edit.provider.SharedAdapterFactory;

@Component
public final class DefaultSharedAdapterFactory implements SharedAdapterFactory {

	private final ComposedAdapterFactory composed;

	public DefaultSharedAdapterFactory() {
		composed = new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
	}

	@Override
	public ComposeableAdapterFactory composed() {
		// Returned as is, so every caller shares this one instance.
		return composed;
	}

}
