/*
 * EMF plug-in singleton whose resource locator is the Implementation instance; the OSGi activator
 * constructs that instance, which stores itself in the static field. Until activation
 * getPluginResourceLocator and getPlugin return null.
 */
package ru.dorvefen.cordon.users.editor;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.osgi.framework.BundleActivator;

/**
 * The Users editor bundle: its activator and the resource locator of its plugin.properties.
 */
public final class UsersEditorPlugin extends EMFPlugin {

	public static final UsersEditorPlugin INSTANCE = new UsersEditorPlugin();

	private static Implementation plugin;

	public UsersEditorPlugin() {
		// No delegate resource locators.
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
			// Publishes this instance as the locator that INSTANCE hands out.
			plugin = this;
		}

		public static final class Activator extends OSGiDelegatingBundleActivator {

			@Override
			protected BundleActivator createBundle() {
				return new Implementation();
			}

		}

	}

}
