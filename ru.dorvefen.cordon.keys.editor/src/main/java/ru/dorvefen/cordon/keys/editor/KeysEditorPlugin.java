/*
 * Gives the Keys editor bundle one shared EMFPlugin, INSTANCE, whose resource locator is the
 * Implementation that OSGi starts through Activator.
 */
package ru.dorvefen.cordon.keys.editor;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.osgi.framework.BundleActivator;

/**
 * The Keys editor bundle: its activator and the resource locator of its plugin.properties.
 */
public final class KeysEditorPlugin extends EMFPlugin {

	public static final KeysEditorPlugin INSTANCE = new KeysEditorPlugin();

	private static Implementation plugin;

	public KeysEditorPlugin() {
		// No delegate locators, so lookups use only the bundle's own locator.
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
