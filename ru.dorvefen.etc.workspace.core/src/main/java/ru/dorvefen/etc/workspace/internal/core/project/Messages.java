/*
 * Holds the localized text for the too-many case of content delivery. NLS fills the field from
 * this package's messages bundle by key name.
 */
package ru.dorvefen.etc.workspace.internal.core.project;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	private static final String BUNDLE_NAME = Messages.class.getPackageName() + ".messages"; //$NON-NLS-1$

	public static String ContentAlmostDelivered_e_too_many;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}

}
