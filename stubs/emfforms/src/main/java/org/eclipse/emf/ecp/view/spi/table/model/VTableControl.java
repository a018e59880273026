// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emf.ecp.view.spi.table.model;

import org.eclipse.emf.ecp.view.spi.model.VControl;

/**
 * A control shown as a table (this stand-in creates none).
 */
public interface VTableControl extends VControl {

}
