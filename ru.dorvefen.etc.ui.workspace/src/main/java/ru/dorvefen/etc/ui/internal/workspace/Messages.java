/*
 * Holds this plug-in's localized strings; when the class loads, NLS fills each public static field
 * from the properties bundle named by BUNDLE_NAME, matching field names to keys.
 */
package ru.dorvefen.etc.ui.internal.workspace;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = Messages.class.getPackageName() + ".messages"; //$NON-NLS-1$

	public static String DefaultNewProjectWizardPage_prompt;
	public static String DefaultNewProjectWizardPage_title;

	public static String ImportAction_text;
	public static String ImportAction_tooltip;

	public static String UriField_local, UriField_workspace, UriField_platform;

	public static String PlatformResourceDialog_locate_file, PlatformResourceDialog_locate_folder;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
		// empty
	}
}
