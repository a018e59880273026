/*
 * When the bundle starts, it builds one ComposedAdapterFactory over the global descriptor
 * registry. It then publishes the activator in a static field, so other code reaches that factory
 * through get().composedAdapterFactory().
 */
package ru.dorvefen.etc.emf.edit;

import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public final class EmfEditBundleActivator implements BundleActivator {

	/**
	 * Stays null until start runs, so get() returns null before the bundle has started.
	 */
	private static EmfEditBundleActivator instance;

	private ComposedAdapterFactory composed;

	@Override
	public final void start(BundleContext context) throws Exception {
		composed = new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
		instance = this;
	}

	@Override
	public final void stop(BundleContext context) throws Exception {
		// nothing so far
	}

	public static EmfEditBundleActivator get() {
		return instance;
	}

	public final ComposedAdapterFactory composedAdapterFactory() {
		return composed;
	}

}
