/*
 * Gives the Licenses editor bundle one shared EMFPlugin, INSTANCE, whose resource locator is the
 * Implementation that OSGi starts through Activator.
 */
package ru.dorvefen.cordon.licenses.editor;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.osgi.framework.BundleActivator;

/**
 * The Licenses editor bundle: its activator and the resource locator of its plugin.properties.
 */
public final class LicensesEditorPlugin extends EMFPlugin {

	public static final LicensesEditorPlugin INSTANCE = new LicensesEditorPlugin();

	private static Implementation plugin;

	public LicensesEditorPlugin() {
		// An empty delegate array means strings come from the bundle's own locator alone.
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
			// Until the activator has built this Implementation, getPlugin and
			// getPluginResourceLocator return null.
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
