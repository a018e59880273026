// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emf.ecp.view.spi.swt.reporting;

import org.eclipse.emfforms.spi.common.report.AbstractReport;

/**
 * A form, or a part of it, could not be rendered.
 */
public class RenderingFailedReport extends AbstractReport {

	public RenderingFailedReport(Throwable exception) {
		super(String.format("Rendering failed: %s", exception.getMessage()), exception); //$NON-NLS-1$
	}

}
