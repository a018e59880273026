package ru.dorvefen.cordon.products.edit;

import org.eclipse.passage.lic.products.edit.providers.ProductsItemProviderAdapterFactory;
import org.eclipse.passage.lic.products.model.meta.ProductsPackage;

import ru.dorvefen.etc.emf.edit.CustomItemProviderFactory;

/**
 * Registers the item providers of the products model once LcoLabelProvider asks for them.
 */
public final class ProductsEditPlugin {

	private static final ProductsEditPlugin plugin = new ProductsEditPlugin();

	public static ProductsEditPlugin getPlugin() {
		return plugin;
	}

	public void registerItemProviders() {
		new CustomItemProviderFactory(ProductsPackage.eINSTANCE).register(() -> ProductsItemProviderAdapterFactory::new);
	}

}
