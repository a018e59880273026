/*
 * Bundle activator that stores itself in a static field on start, so other code reaches one shared
 * Styles holder through instance().style().
 */
package ru.dorvefen.cordon.emf.edit;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

import ru.dorvefen.cordon.emf.edit.style.Styles;

public class CordonEmfEditPlugin implements BundleActivator {

	private static CordonEmfEditPlugin instance;
	private final Styles styles = new Styles();

	@Override
	public void start(BundleContext context) throws Exception {
		instance = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// nothing
	}

	/**
	 * Returns null until start has run.
	 */
	public static CordonEmfEditPlugin instance() {
		return instance;
	}

	public Styles style() {
		return styles;
	}

}
