/*
 * Holds the localized column titles for the license selector table; NLS fills each public static
 * String field from the properties bundle beside this class when the class loads.
 */
package ru.dorvefen.cordon.internal.jface;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	private static final String BUNDLE_NAME = Messages.class.getPackageName() + ".messages"; //$NON-NLS-1$

	private Messages() {
	}

	public static String LicenseSelector_ColumnId;

	public static String LicenseSelector_ColumnIssueDate;

	public static String LicenseSelector_ColumnUser;

	public static String LicenseSelector_ColumnProduct;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

}
