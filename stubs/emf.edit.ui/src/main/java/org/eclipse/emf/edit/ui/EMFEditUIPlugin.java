/*
 * Stand-in for EMF's edit UI plugin class, which no registry serves: the resource locator of this
 * stand-in bundle (plugin.properties, icons/), as ShowSelectedAction and the actions here use it.
 */
package org.eclipse.emf.edit.ui;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.osgi.framework.BundleActivator;

/**
 * Strings come from plugin.properties, images (URLs) from icons/ of this bundle.
 */
public final class EMFEditUIPlugin extends EMFPlugin {

	public static final EMFEditUIPlugin INSTANCE = new EMFEditUIPlugin();

	private static Implementation plugin;

	private EMFEditUIPlugin() {
		super(new ResourceLocator[] {});
	}

	@Override
	public ResourceLocator getPluginResourceLocator() {
		return plugin;
	}

	public static class Implementation extends EclipsePlugin {

		public Implementation() {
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
