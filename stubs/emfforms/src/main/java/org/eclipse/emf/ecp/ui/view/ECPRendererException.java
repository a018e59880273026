// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emf.ecp.ui.view;

/**
 * A view could not be rendered.
 */
public class ECPRendererException extends Exception {

	private static final long serialVersionUID = 1L;

	public ECPRendererException(String message, Throwable cause) {
		super(message, cause);
	}

}
