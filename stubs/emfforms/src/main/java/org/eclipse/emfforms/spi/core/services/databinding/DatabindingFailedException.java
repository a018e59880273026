// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emfforms.spi.core.services.databinding;

/**
 * A domain model reference cannot be resolved against the domain object.
 */
public class DatabindingFailedException extends Exception {

	private static final long serialVersionUID = 1L;

	public DatabindingFailedException(String message) {
		super(message);
	}

}
