/*
 * Loads localized strings for the license conversion wizard into the public static fields of this
 * class; Eclipse NLS matches each field name to a key in the properties bundle named by
 * BUNDLE_NAME.
 */
package ru.dorvefen.cordon.licenses.internal.ui.i18n;

import org.eclipse.osgi.util.NLS;

public class LicensesUiMessages extends NLS {
	/**
	 * Base name of the properties bundle that NLS reads, so the bundle must stay at this package
	 * path under this class name.
	 */
	private static final String BUNDLE_NAME = "ru.dorvefen.cordon.licenses.internal.ui.i18n.LicensesUiMessages"; //$NON-NLS-1$

	public static String ConvertLicenseWizard_title;
	public static String ConvertLicenseWizard_e_convertion;
	public static String ConvertLicenseWizard_ok_title;

	public static String ConvertLicenseWizardPage_title;
	public static String ConvertLicenseWizardPage_description;
	public static String ConvertLicenseWizardPage_label_format;
	public static String ConvertLicenseWizardPage_e_select_format;
	public static String ConvertLicenseWizardPage_e_select_license;
	public static String ConvertLicenseWizardPage_label_input;
	public static String ConvertLicenseWizardPage_label_output;
	public static String ConvertLicenseWizardPage_button_select_text;
	public static String ConvertLicenseWizardPage_e_encrypted_not_found;
	public static String ConvertLicenseWizardPage_e_output_not_writable;
	public static String ConvertLicenseWizardPage_e_output_already_exists;
	public static String ConvertLicenseWizardPage_prompt;

	public static String ConvertLicenseWizard_ok_message;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, LicensesUiMessages.class);
	}

	/**
	 * Private because the class only serves as a holder of static message fields.
	 */
	private LicensesUiMessages() {
	}

}
