// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emf.ecp.ui.view.swt;

import org.eclipse.emf.ecp.view.spi.context.ViewModelContext;
import org.eclipse.swt.widgets.Control;

/**
 * A rendered view: its top control (which can be moved to another parent) and its context.
 */
public final class ECPSWTView {

	private final Control control;
	private final ViewModelContext context;

	public ECPSWTView(Control control, ViewModelContext context) {
		this.control = control;
		this.context = context;
	}

	public Control getSWTControl() {
		return control;
	}

	public ViewModelContext getViewModelContext() {
		return context;
	}

	public void dispose() {
		control.dispose();
	}

}
