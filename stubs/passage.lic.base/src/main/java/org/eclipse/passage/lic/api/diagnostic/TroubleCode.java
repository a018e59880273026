// Stand-in for the org.eclipse.passage licensing api.
package org.eclipse.passage.lic.api.diagnostic;

/**
 * A kind of failure: a number and its explanation. Subclassed for each kind.
 */
public class TroubleCode {

	private final int code;
	private final String explanation;

	public TroubleCode(int code, String explanation) {
		this.code = code;
		this.explanation = explanation;
	}

	public final int code() {
		return code;
	}

	public final String explanation() {
		return explanation;
	}

}
