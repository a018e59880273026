/*
 * Holds the localized strings for these handlers; the static block fills each public field from
 * the messages bundle named by BUNDLE_NAME when the class loads.
 */
package ru.dorvefen.etc.d2.internal.workspace.ui.handlers;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	private static final String BUNDLE_NAME = "ru.dorvefen.etc.d2.internal.workspace.ui.handlers.messages";
	
	public static String DeliverVcsContentHandler_e_content_delivery;
	public static String DeliveryQuestion_message;
	public static String DeliveryQuestion_title;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
		// do not instantiate
	}

}
