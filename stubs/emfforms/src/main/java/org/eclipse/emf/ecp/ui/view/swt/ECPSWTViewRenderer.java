// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emf.ecp.ui.view.swt;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecp.ui.view.ECPRendererException;
import org.eclipse.emf.ecp.view.spi.context.ViewModelContext;
import org.eclipse.emf.ecp.view.spi.model.VElement;
import org.eclipse.emf.ecp.view.spi.model.VView;
import org.eclipse.emf.ecp.view.spi.model.VViewModelProperties;
import org.eclipse.emf.ecp.view.spi.provider.ViewProviderHelper;
import org.eclipse.emfforms.internal.swt.Renderers;
import org.eclipse.emfforms.internal.swt.ViewContext;
import org.eclipse.emfforms.spi.common.report.ReportService;
import org.eclipse.emfforms.spi.core.services.databinding.DatabindingFailedException;
import org.eclipse.emfforms.spi.core.services.databinding.DatabindingFailedReport;
import org.eclipse.emfforms.spi.swt.core.AbstractSWTRenderer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Renders a view into a form of label and control rows, each element by the renderer chosen for it.
 */
public final class ECPSWTViewRenderer {

	public static final ECPSWTViewRenderer INSTANCE = new ECPSWTViewRenderer();

	private ECPSWTViewRenderer() {
	}

	public ECPSWTView render(Composite parent, ViewModelContext context) throws ECPRendererException {
		Composite form = new Composite(parent, SWT.NONE);
		form.setLayout(new GridLayout(2, false));
		form.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		List<AbstractSWTRenderer<?>> renderers = new ArrayList<>();
		form.addDisposeListener(e -> {
			renderers.forEach(AbstractSWTRenderer::dispose);
			context.dispose();
		});
		Renderers factory = new Renderers(context);
		VElement view = context.getViewModel();
		for (VElement element : view instanceof VView root ? root.getChildren() : List.of(view)) {
			AbstractSWTRenderer<?> renderer = factory.create(element);
			renderers.add(renderer);
			try {
				renderer.render(form);
			} catch (DatabindingFailedException e) {
				context.getService(ReportService.class).report(new DatabindingFailedReport(e));
			}
		}
		return new ECPSWTView(form, context);
	}

	/**
	 * Renders the view that {@link ViewProviderHelper} gives for the object under the properties.
	 */
	public ECPSWTView render(Composite parent, EObject object, VViewModelProperties properties)
			throws ECPRendererException {
		return render(parent,
				new ViewContext(ViewProviderHelper.getView(object, properties), object, properties, List.of()));
	}

}
