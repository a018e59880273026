/*
 * Loads the localized strings from the messages bundle in this package into its public static
 * fields when the class initializes.
 */
package ru.dorvefen.etc.ui.internal.workbench.actions;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = Messages.class.getPackageName() + ".messages"; //$NON-NLS-1$

	public static String ShowPropertiesViewAction_text;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
