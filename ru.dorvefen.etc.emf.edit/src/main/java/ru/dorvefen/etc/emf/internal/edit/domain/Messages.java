/*
 * Holds localized message text, which Eclipse NLS fills from the messages bundle in this package
 * when the class loads.
 */
package ru.dorvefen.etc.emf.internal.edit.domain;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	private static final String BUNDLE_NAME = Messages.class.getPackageName() + '.' + "messages"; // $NON-NLS-1$

	public static String ResourceDiagnostic_problems;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
