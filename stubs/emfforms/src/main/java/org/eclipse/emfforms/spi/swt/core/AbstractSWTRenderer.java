// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emfforms.spi.swt.core;

import org.eclipse.emf.ecp.view.spi.context.ViewModelContext;
import org.eclipse.emf.ecp.view.spi.model.VElement;
import org.eclipse.emfforms.spi.common.report.ReportService;
import org.eclipse.emfforms.spi.core.services.databinding.DatabindingFailedException;
import org.eclipse.swt.widgets.Composite;

/**
 * Renders one view element as a row of a two-column form.
 */
public abstract class AbstractSWTRenderer<T extends VElement> {

	private final T element;
	private final ViewModelContext context;
	private final ReportService report;

	public AbstractSWTRenderer(T element, ViewModelContext context, ReportService report) {
		this.element = element;
		this.context = context;
		this.report = report;
	}

	public final T getVElement() {
		return element;
	}

	public final ViewModelContext getViewModelContext() {
		return context;
	}

	public final ReportService getReportService() {
		return report;
	}

	/**
	 * Adds the two cells of the row (a label and the control) to the parent.
	 */
	public abstract void render(Composite parent) throws DatabindingFailedException;

	/**
	 * Releases what the renderer holds; its widgets go with the form.
	 */
	public void dispose() {
	}

}
