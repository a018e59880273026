package ru.dorvefen.cordon.licenses.edit;

import org.eclipse.passage.lic.licenses.edit.providers.LicensesItemProviderAdapterFactory;
import org.eclipse.passage.lic.licenses.model.meta.LicensesPackage;

import ru.dorvefen.etc.emf.edit.CustomItemProviderFactory;

/**
 * Registers the item providers of the licenses model once LcoLabelProvider asks for them.
 */
public final class LicensesEditPlugin {

	private static final LicensesEditPlugin plugin = new LicensesEditPlugin();

	public static LicensesEditPlugin getPlugin() {
		return plugin;
	}

	public void registerItemProviders() {
		new CustomItemProviderFactory(LicensesPackage.eINSTANCE).register(() -> LicensesItemProviderAdapterFactory::new);
	}

}
