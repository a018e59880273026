// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emfforms.spi.swt.core.di;

import org.eclipse.emf.ecp.view.spi.context.ViewModelContext;
import org.eclipse.emf.ecp.view.spi.model.VElement;
import org.eclipse.emfforms.spi.swt.core.AbstractSWTRenderer;

/**
 * Offers a renderer (an OSGi service): the one with the highest priority for an element renders it. The
 * renderer is built through a public constructor whose arguments are the element, the context, and
 * services (the context's, or OSGi's).
 */
public interface EMFFormsDIRendererService<T extends VElement> {

	double NOT_APPLICABLE = Double.NaN;

	/**
	 * The priority for the element, or {@link #NOT_APPLICABLE}.
	 */
	double isApplicable(VElement element, ViewModelContext context);

	Class<? extends AbstractSWTRenderer<T>> getRendererClass();

}
