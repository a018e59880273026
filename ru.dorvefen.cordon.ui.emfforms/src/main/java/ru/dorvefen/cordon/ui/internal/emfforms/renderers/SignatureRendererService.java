/*
 * Registers SignatureRenderer as an OSGi component for the LicenseRequisites signature feature.
 * The constructor passes the renderer class, the number 20D and that single feature to the
 * superclass. The bind and unbind overrides only forward to the superclass and exist to carry
 * annotations.
 */
package ru.dorvefen.cordon.ui.internal.emfforms.renderers;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecp.view.spi.model.VControl;
import org.eclipse.emfforms.spi.common.report.ReportService;
import org.eclipse.emfforms.spi.core.services.databinding.EMFFormsDatabinding;
import org.eclipse.emfforms.spi.swt.core.di.EMFFormsDIRendererService;
import org.eclipse.passage.lic.licenses.model.meta.LicensesPackage;
import org.eclipse.passage.loc.workbench.emfforms.renderers.StructuredFeatureRendererService;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;

@Component
public final class SignatureRendererService extends StructuredFeatureRendererService
		implements EMFFormsDIRendererService<VControl> {

	public SignatureRendererService() {
		super(SignatureRenderer.class, 20D,
				new EStructuralFeature[] { LicensesPackage.eINSTANCE.getLicenseRequisites_Signature() });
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
