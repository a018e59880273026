/*
 * Loads this package's localized strings from the messages bundle into the public static fields
 * when the class is loaded.
 */
package ru.dorvefen.etc.egit.internal.core;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	private static final String BUNDLE_NAME = Messages.class.getPackageName() + ".messages"; //$NON-NLS-1$

	public static String GitCloneRunnable_e_clone;

	static {

		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
