/*
 * Holds localized texts for workspace operations that fail on execute, redo or undo. NLS fills
 * each static field from this package's messages bundle, matching field names to keys.
 */
package ru.dorvefen.etc.workspace.internal.core.operations;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	private static final String BUNDLE_NAME = Messages.class.getPackageName() + ".messages"; //$NON-NLS-1$

	public static String BaseWorkspaceOperation_e_execute;
	public static String BaseWorkspaceOperation_e_redo;
	public static String BaseWorkspaceOperation_e_undo;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}

}
