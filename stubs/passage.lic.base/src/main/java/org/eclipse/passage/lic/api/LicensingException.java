// Stand-in for the org.eclipse.passage licensing api.
package org.eclipse.passage.lic.api;

/**
 * A licensing operation failed.
 */
public final class LicensingException extends Exception {

	private static final long serialVersionUID = 1L;

	public LicensingException(String message) {
		super(message);
	}

	public LicensingException(String message, Throwable cause) {
		super(message, cause);
	}

}
