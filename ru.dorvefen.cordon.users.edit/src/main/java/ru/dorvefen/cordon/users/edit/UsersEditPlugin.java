/*
 * Singleton EMF plugin for the users edit bundle. The OSGi activator builds an Implementation,
 * whose constructor stores it in the static field. Both the resource locator and getPlugin read
 * that field, so they return null until the bundle is activated. registerItemProviders hooks the
 * users item provider descriptor to the users EMF package.
 */
package ru.dorvefen.cordon.users.edit;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.passage.lic.users.model.meta.UsersPackage;
import org.osgi.framework.BundleActivator;

import ru.dorvefen.cordon.users.edit.providers.UsersItemProviderAdapterFactoryDescriptor;
import ru.dorvefen.etc.emf.edit.CustomItemProviderFactory;

public final class UsersEditPlugin extends EMFPlugin {

	public static final UsersEditPlugin INSTANCE = new UsersEditPlugin();

	private static Implementation plugin;

	public UsersEditPlugin() {
		// No delegate locators are given, so resources come only from this plugin's own locator.
		super(new ResourceLocator[] {});
	}

	@Override
	public ResourceLocator getPluginResourceLocator() {
		return plugin;
	}

	public static Implementation getPlugin() {
		return plugin;
	}

	public static class Implementation extends EclipsePlugin {

		public Implementation() {
			super();
			// This is the only place the shared static field is assigned, so the latest
			// constructed instance wins.
			plugin = this;
		}

		public void registerItemProviders() {
			// The constructor reference is handed over, so a fresh descriptor can be made on each
			// use rather than sharing one instance.
			new CustomItemProviderFactory(UsersPackage.eINSTANCE)
					.register(UsersItemProviderAdapterFactoryDescriptor::new);
		}

		public static final class Activator extends OSGiDelegatingBundleActivator {

			@Override
			protected BundleActivator createBundle() {
				return new Implementation();
			}

		}

	}

}
