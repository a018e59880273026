package ru.dorvefen.cordon.users.edit.providers;

/**
 * Cordon's item providers for the users model: those of the licensing model.
 */
public final class UsersItemProviderAdapterFactory
		extends org.eclipse.passage.lic.users.edit.providers.UsersItemProviderAdapterFactory {

}
