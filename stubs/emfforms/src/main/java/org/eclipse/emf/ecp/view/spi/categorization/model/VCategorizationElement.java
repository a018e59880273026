// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emf.ecp.view.spi.categorization.model;

import org.eclipse.emf.ecp.view.spi.model.VElement;

/**
 * A view element that groups others in categories (this stand-in renders none).
 */
public interface VCategorizationElement extends VElement {

}
