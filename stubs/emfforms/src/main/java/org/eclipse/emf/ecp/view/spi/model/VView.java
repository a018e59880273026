// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emf.ecp.view.spi.model;

import org.eclipse.emf.common.util.EList;

/**
 * The root of a view model: its elements, rendered one a row.
 */
public interface VView extends VElement {

	EList<VElement> getChildren();

}
