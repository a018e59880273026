// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emfforms.spi.common.report;

/**
 * Takes reports (an OSGi service; this stand-in's one writes them to the platform log).
 */
public interface ReportService {

	void report(AbstractReport report);

}
