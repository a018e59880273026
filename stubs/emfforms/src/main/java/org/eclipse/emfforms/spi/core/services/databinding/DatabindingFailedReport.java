// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emfforms.spi.core.services.databinding;

import org.eclipse.emfforms.spi.common.report.AbstractReport;

/**
 * A control could not be bound to its feature.
 */
public class DatabindingFailedReport extends AbstractReport {

	public DatabindingFailedReport(DatabindingFailedException exception) {
		super(String.format("Databinding failed: %s", exception.getMessage()), exception); //$NON-NLS-1$
	}

}
