/*
 * Gives the License packs editor bundle one shared EMFPlugin, INSTANCE, whose resource locator is
 * the Implementation that OSGi starts through Activator.
 */
package ru.dorvefen.cordon.licensepacks.editor;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.osgi.framework.BundleActivator;

/**
 * The License packs editor bundle: its activator and the resource locator of its plugin.properties.
 */
public final class LicensePacksEditorPlugin extends EMFPlugin {

	public static final LicensePacksEditorPlugin INSTANCE = new LicensePacksEditorPlugin();

	private static Implementation plugin;

	public LicensePacksEditorPlugin() {
		// No delegate locators are passed, so strings are looked up in the bundle's own locator
		// alone.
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
			// getPlugin and getPluginResourceLocator return null until the activator has created
			// this Implementation.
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
