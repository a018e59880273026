package ru.dorvefen.cordon.keys.edit;

import org.eclipse.passage.lic.keys.model.meta.KeysPackage;

import ru.dorvefen.cordon.keys.edit.providers.KeysItemProviderAdapterFactoryDescriptor;
import ru.dorvefen.etc.emf.edit.CustomItemProviderFactory;

/**
 * Registers the item providers of the keys model once LcoLabelProvider asks for them.
 */
public final class KeysEditPlugin {

	private static final KeysEditPlugin plugin = new KeysEditPlugin();

	public static KeysEditPlugin getPlugin() {
		return plugin;
	}

	public void registerItemProviders() {
		new CustomItemProviderFactory(KeysPackage.eINSTANCE).register(KeysItemProviderAdapterFactoryDescriptor::new);
	}

}
