/*
 * Registers FeatureIdentifierRenderer with EMF Forms as the renderer for the feature identifier of
 * a product version feature, passing the value 20 to the base service. The bind methods are
 * overridden only so they can carry OSGi @Reference annotations, which let the component runtime
 * inject the databinding and report services into the base class.
 */
package ru.dorvefen.cordon.ui.internal.emfforms.renderers;

import org.eclipse.emf.ecp.view.spi.model.VControl;
import org.eclipse.emfforms.spi.common.report.ReportService;
import org.eclipse.emfforms.spi.core.services.databinding.EMFFormsDatabinding;
import org.eclipse.emfforms.spi.swt.core.di.EMFFormsDIRendererService;
import org.eclipse.passage.lic.products.model.meta.ProductsPackage;
import org.eclipse.passage.loc.workbench.emfforms.renderers.StructuredFeatureRendererService;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;

@Component
public class FeatureIdentifierRendererService extends StructuredFeatureRendererService implements EMFFormsDIRendererService<VControl> {

	public FeatureIdentifierRendererService() {
		// The renderer class, the value 20 and the structural feature are all handed to the base
		// service.
		super(FeatureIdentifierRenderer.class, 20d,
				ProductsPackage.eINSTANCE.getProductVersionFeature_FeatureIdentifier());
	}

	@Override
	@Reference
	public void bindEMFFormsDatabinding(EMFFormsDatabinding databinding) {
		super.bindEMFFormsDatabinding(databinding);
	}

	@Override
	public void unbindEMFFormsDatabinding(EMFFormsDatabinding databinding) {
		super.unbindEMFFormsDatabinding(databinding);
	}

	@Override
	@Reference
	public void bindReportService(ReportService report) {
		super.bindReportService(report);
	}

	@Override
	public void unbindReportService(ReportService report) {
		super.unbindReportService(report);
	}

}
