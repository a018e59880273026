// Stand-in for the org.eclipse.passage operator packages.
package org.eclipse.passage.loc.internal.products.ui.i18n;

import org.eclipse.osgi.util.NLS;

public final class ProductsUiMessages extends NLS {

	private static final String BUNDLE_NAME = "org.eclipse.passage.loc.internal.products.ui.i18n.ProductsUiMessages"; //$NON-NLS-1$

	public static String ProductExportHandler_title_ok;
	public static String ProductExportHandler_title_error;
	public static String ProductExportHandler_message_error;

	static {
		NLS.initializeMessages(BUNDLE_NAME, ProductsUiMessages.class);
	}

	private ProductsUiMessages() {
	}

}
