/*
 * Localized strings for this package: the static block has NLS fill each public static String
 * field from the messages bundle next to this class.
 */
package ru.dorvefen.etc.d2.internal.workbench.ui.preferences;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	private static final String BUNDLE_NAME = //$NON-NLS-1$
			Messages.class.getPackageName() + ".messages"; //$NON-NLS-1$

	public static String D2PreferencePage_descritpion;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
