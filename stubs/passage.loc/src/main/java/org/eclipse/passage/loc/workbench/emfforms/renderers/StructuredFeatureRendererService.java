// Stand-in for the org.eclipse.passage operator packages.
package org.eclipse.passage.loc.workbench.emfforms.renderers;

import java.util.List;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecp.view.spi.context.ViewModelContext;
import org.eclipse.emf.ecp.view.spi.model.VControl;
import org.eclipse.emf.ecp.view.spi.model.VElement;
import org.eclipse.emf.ecp.view.spi.model.VFeaturePathDomainModelReference;
import org.eclipse.emfforms.spi.common.report.ReportService;
import org.eclipse.emfforms.spi.core.services.databinding.EMFFormsDatabinding;
import org.eclipse.emfforms.spi.swt.core.AbstractSWTRenderer;
import org.eclipse.emfforms.spi.swt.core.di.EMFFormsDIRendererService;

/**
 * Offers a renderer, at a priority, for the controls of the given features.
 */
public abstract class StructuredFeatureRendererService implements EMFFormsDIRendererService<VControl> {

	private final Class<? extends AbstractSWTRenderer<VControl>> renderer;
	private final double priority;
	private final List<EStructuralFeature> features;
	private EMFFormsDatabinding databinding;
	private ReportService report;

	public StructuredFeatureRendererService(Class<? extends AbstractSWTRenderer<VControl>> renderer, double priority,
			EStructuralFeature... features) {
		this.renderer = renderer;
		this.priority = priority;
		this.features = List.of(features);
	}

	@Override
	public double isApplicable(VElement element, ViewModelContext context) {
		if (element instanceof VControl control
				&& control.getDomainModelReference() instanceof VFeaturePathDomainModelReference path
				&& features.contains(path.getDomainModelEFeature())) {
			return priority;
		}
		return NOT_APPLICABLE;
	}

	@Override
	public Class<? extends AbstractSWTRenderer<VControl>> getRendererClass() {
		return renderer;
	}

	public void bindEMFFormsDatabinding(EMFFormsDatabinding databinding) {
		this.databinding = databinding;
	}

	public void unbindEMFFormsDatabinding(EMFFormsDatabinding databinding) {
		if (this.databinding == databinding) {
			this.databinding = null;
		}
	}

	public void bindReportService(ReportService report) {
		this.report = report;
	}

	public void unbindReportService(ReportService report) {
		if (this.report == report) {
			this.report = null;
		}
	}

}
