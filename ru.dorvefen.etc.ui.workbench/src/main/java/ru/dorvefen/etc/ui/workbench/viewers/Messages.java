/*
 * Static string fields that NLS fills by name from the "messages" properties bundle in this
 * package.
 */
package ru.dorvefen.etc.ui.workbench.viewers;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = Messages.class.getPackageName() + ".messages"; //$NON-NLS-1$

	public static String RefreshJob_name;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
