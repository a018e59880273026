package ru.dorvefen.cordon.ui.internal.workbench;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	private static final String BUNDLE_NAME = Messages.class.getPackageName() + ".messages"; //$NON-NLS-1$

	private Messages() {
	}

	public static String BaseActionBarContributor_menu_new_child;

	public static String BaseActionBarContributor_menu_new_sibling;

	public static String BaseActionBarContributor_refresh_text;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

}
