package ru.dorvefen.cordon.features.edit;

import org.eclipse.passage.lic.features.edit.providers.FeaturesItemProviderAdapterFactory;
import org.eclipse.passage.lic.features.model.meta.FeaturesPackage;

import ru.dorvefen.etc.emf.edit.CustomItemProviderFactory;

/**
 * Registers the item providers of the features model once LcoLabelProvider asks for them.
 */
public final class FeaturesEditPlugin {

	private static final FeaturesEditPlugin plugin = new FeaturesEditPlugin();

	public static FeaturesEditPlugin getPlugin() {
		return plugin;
	}

	public void registerItemProviders() {
		new CustomItemProviderFactory(FeaturesPackage.eINSTANCE).register(() -> FeaturesItemProviderAdapterFactory::new);
	}

}
