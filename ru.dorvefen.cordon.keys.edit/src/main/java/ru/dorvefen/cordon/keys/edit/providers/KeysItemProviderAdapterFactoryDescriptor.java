/*
 * Lets an EMF composed adapter factory registry create the keys item-provider adapter factory
 * lazily, on request.
 */
package ru.dorvefen.cordon.keys.edit.providers;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;

public final class KeysItemProviderAdapterFactoryDescriptor implements ComposedAdapterFactory.Descriptor {

	@Override
	public AdapterFactory createAdapterFactory() {
		// Each call builds a new factory, so separate callers never share one instance.
		return new KeysItemProviderAdapterFactory();
	}

}
