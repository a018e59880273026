/*
 * Descriptor for a composed adapter factory; each createAdapterFactory call returns a new users
 * item provider adapter factory.
 */
package ru.dorvefen.cordon.users.edit.providers;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;

public final class UsersItemProviderAdapterFactoryDescriptor implements ComposedAdapterFactory.Descriptor {

	@Override
	public AdapterFactory createAdapterFactory() {
		return new UsersItemProviderAdapterFactory();
	}

}
