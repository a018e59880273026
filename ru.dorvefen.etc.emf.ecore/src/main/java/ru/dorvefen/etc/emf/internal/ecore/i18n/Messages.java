/*
 * Supplies localized error texts: loading the class fills each public static String field with the
 * bundle entry whose key matches the field's name.
 */
package ru.dorvefen.etc.emf.internal.ecore.i18n;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	/**
	 * Resolves to this package's name plus ".messages", so the properties bundle must sit beside
	 * this class.
	 */
	private static final String BUNDLE_NAME = Messages.class.getPackageName() + ".messages"; //$NON-NLS-1$

	public static String EmptyQueryDelegate_e_requisites;

	public static String EObjectError_errors;

	public static String FailFastQuery_e_no_delegate;
	public static String FailFastQuery_e_no_feature;
	public static String FailFastQuery_e_null_arguments;
	public static String FailFastQuery_e_null_target;
	public static String FailFastQuery_e_null_value;
	public static String FailFastQuery_e_value_type;

	public static String Feature_e_invalid_type;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Only the static fields are used, so no instances are created.
	 */
	private Messages() {
	}

}
