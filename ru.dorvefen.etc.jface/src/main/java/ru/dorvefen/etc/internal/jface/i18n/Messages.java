/*
 * Holds localized UI strings as public static fields that Eclipse NLS fills in once, when the
 * class is first loaded, from a properties bundle that sits beside this class.
 */
package ru.dorvefen.etc.internal.jface.i18n;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * The bundle base name is this package plus ".messages"; each public field below is matched by
	 * its name to a key in that bundle.
	 */
	private static final String BUNDLE_NAME = Messages.class.getPackageName() + ".messages"; //$NON-NLS-1$
	public static String CopyToClipboardButton_label;
	public static String DirectoryPreferenceEditor_text;
	public static String DirectoryPreferenceEditor_tooltip;
	public static String SelectionNonEmpty_e_empty;
	public static String StatusBulletin_calcels;
	public static String StatusBulletin_errors;
	public static String StatusBulletin_nok;
	public static String StatusBulletin_nokTemplate;
	public static String StatusBulletin_ok;
	public static String StatusBulletin_unknowns;
	public static String StatusBulletin_warns;
	public static String StatusBulletinRow_calcel;
	public static String StatusBulletinRow_error;
	public static String StatusBulletinRow_exceptionWithMessage;
	public static String StatusBulletinRow_info;
	public static String StatusBulletinRow_noException;
	public static String StatusBulletinRow_noMessage;
	public static String StatusBulletinRow_ok;
	public static String StatusBulletinRow_warn;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private, so the class is used only through its static fields.
	 */
	private Messages() {
	}
}
