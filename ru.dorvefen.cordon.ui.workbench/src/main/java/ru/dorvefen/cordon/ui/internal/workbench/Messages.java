/*
 * Holds the workbench bundle's translated strings. When the class loads, NLS fills each public
 * static String field from the key of the same name in the messages properties file of this
 * package.
 */
package ru.dorvefen.cordon.ui.internal.workbench;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	/**
	 * Resolves to ru.dorvefen.cordon.ui.internal.workbench.messages, that is, messages.properties
	 * beside this class.
	 */
	private static final String BUNDLE_NAME = Messages.class.getPackageName() + ".messages"; //$NON-NLS-1$

	/**
	 * Not instantiable; the fields are only read statically.
	 */
	private Messages() {
	}

	public static String BaseActionBarContributor_menu_new_child;

	public static String BaseActionBarContributor_menu_new_sibling;

	public static String BaseActionBarContributor_refresh_text;

	public static String ModelEditorPart_e_not_a_file;

	public static String ModelEditorPart_e_no_domain;

	public static String ModelEditorPart_e_load;

	public static String ModelEditorPart_e_save;

	public static String NewModelWizardPage_description;

	public static String NewModelWizardPage_label_project;

	public static String NewModelWizardPage_label_file;

	public static String NewModelWizardPage_e_project;

	public static String NewModelWizardPage_e_file;

	public static String NewModelWizardPage_e_exists;

	public static String NewModelWizard_e_create;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

}
