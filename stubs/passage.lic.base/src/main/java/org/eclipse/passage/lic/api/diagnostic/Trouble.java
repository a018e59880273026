// Stand-in for the org.eclipse.passage licensing api.
package org.eclipse.passage.lic.api.diagnostic;

import java.util.Optional;

/**
 * One failure: its code, details and the exception behind it, if any.
 */
public final class Trouble {

	private final TroubleCode code;
	private final String details;
	private final Optional<Exception> exception;

	public Trouble(TroubleCode code, String details, Exception exception) {
		this.code = code;
		this.details = details;
		this.exception = Optional.ofNullable(exception);
	}

	public TroubleCode code() {
		return code;
	}

	public String details() {
		return details;
	}

	public Optional<Exception> exception() {
		return exception;
	}

}
