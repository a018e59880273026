/*
 * Loads the message template that CopyEverything reports when a copy fails, bound with the source
 * and target paths.
 */
package ru.dorvefen.etc.equinox.internal.io.files;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = Messages.class.getPackageName() + ".messages";

	public static String CopyEverything_e_copy;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}

}
