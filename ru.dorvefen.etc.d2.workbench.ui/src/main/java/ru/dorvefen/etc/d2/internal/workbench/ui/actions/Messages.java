/*
 * NLS message holder: the static initializer fills each public String field from the messages
 * properties in this package, matched by field name.
 */
package ru.dorvefen.etc.d2.internal.workbench.ui.actions;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	private static final String BUNDLE_NAME = Messages.class.getPackageName() + ".messages"; //$NON-NLS-1$

	public static String OpenInstallWizardAction_text;
	public static String OpenInstallWizardAction_tooltip;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
