/*
 * Looks up text in this package's messages bundle; a missing key comes back wrapped in exclamation
 * marks, so "x" yields "!x!".
 */
package ru.dorvefen.etc.swt.control;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {

	private static final String bundleName = Messages.class.getPackageName() + ".messages"; //$NON-NLS-1$

	private static final ResourceBundle bundle = ResourceBundle.getBundle(bundleName);

	private Messages() {
	}

	public static String get(String key) {
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}

}
