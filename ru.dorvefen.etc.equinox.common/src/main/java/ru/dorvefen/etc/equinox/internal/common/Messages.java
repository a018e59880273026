/*
 * Loads the messages properties file from this package during class initialization and assigns its
 * entries to the public static String fields with matching names.
 */
package ru.dorvefen.etc.equinox.internal.common;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    private static final String BUNDLE_NAME = Messages.class.getPackageName() + ".messages"; //$NON-NLS-1$

    static {
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    private Messages() {
    }

    public static String CoreExceptionAdapter_message_error;

}
