/*
 * Exposes localized strings as public static fields, which NLS fills from this package's messages
 * bundle when the class loads.
 */
package ru.dorvefen.cordon.ui.internal.navigator.rework;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = Messages.class.getPackageName() + ".messages"; //$NON-NLS-1$

	/**
	 * Each field name must match a key in the bundle.
	 */
	public static String RefreshJob_name;
	public static String ApplySelectedContent_label;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
		super();
	}
}
