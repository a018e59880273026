package ru.dorvefen.cordon.keys.edit.providers;

/**
 * Cordon's item providers for the keys model: those of the licensing model.
 */
public final class KeysItemProviderAdapterFactory
		extends org.eclipse.passage.lic.keys.edit.providers.KeysItemProviderAdapterFactory {

}
