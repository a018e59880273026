// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emfforms.spi.common.report;

/**
 * Something that went wrong while a form was rendered or bound.
 */
public class AbstractReport {

	private final String message;
	private final Throwable exception;

	public AbstractReport(String message, Throwable exception) {
		this.message = message;
		this.exception = exception;
	}

	public String getMessage() {
		return message;
	}

	public Throwable getException() {
		return exception;
	}

}
