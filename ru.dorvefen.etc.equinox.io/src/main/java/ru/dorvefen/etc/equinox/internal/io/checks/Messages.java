/*
 * Holds localized message templates for the file and directory checks, among others. NLS fills
 * each public static String field at class load from the bundle entry of the same name.
 */
package ru.dorvefen.etc.equinox.internal.io.checks;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Resolves to the messages bundle inside this same package.
	 */
	private static final String BUNDLE_NAME = Messages.class.getPackageName() + ".messages";

	public static String ExistingDirectory_e_not_defined;
	public static String ExistingDirectory_e_not_present;
	public static String ExistingDirectory_e_occupied;

	public static String ExistingFile_e_not_defined;
	public static String ExistingFile_e_not_present;
	public static String ExistingFile_e_occupied;

	public static String PortNumber_e_format;
	public static String PortNumber_e_not_defined;
	public static String PortNumber_e_range;

	public static String NonEmptyString_e_not_defined;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}

}
