// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emf.ecp.view.spi.context;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecp.view.spi.model.VElement;
import org.eclipse.emfforms.internal.swt.ViewContext;

/**
 * Creates view model contexts.
 */
public final class ViewModelContextFactory {

	public static final ViewModelContextFactory INSTANCE = new ViewModelContextFactory();

	private ViewModelContextFactory() {
	}

	public ViewModelContext createViewModelContext(VElement view, EObject object) {
		return new ViewContext(view, object, null, List.of());
	}

	public ViewModelContext createViewModelContext(VElement view, EObject object, ViewModelService... services) {
		return new ViewContext(view, object, null, List.of(services));
	}

}
