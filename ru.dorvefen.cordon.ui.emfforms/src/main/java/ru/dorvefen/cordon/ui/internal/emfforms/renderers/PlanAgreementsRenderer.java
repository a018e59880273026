/*
 * Renders the agreements of a license plan through an AgreementsEditor rather than a data-bound
 * field. The constructor takes the agreement and license registries from the view model context.
 * createSWTControl installs an editor built over those registries into the parent and returns the
 * editor's control. createBindings then hands the domain model to that editor when the model is a
 * LicensePlan.
 */
package ru.dorvefen.cordon.ui.internal.emfforms.renderers;

import javax.inject.Inject;

import org.eclipse.core.databinding.Binding;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecp.view.spi.context.ViewModelContext;
import org.eclipse.emf.ecp.view.spi.core.swt.SimpleControlSWTControlSWTRenderer;
import org.eclipse.emf.ecp.view.spi.model.VControl;
import org.eclipse.emf.ecp.view.template.model.VTViewTemplateProvider;
import org.eclipse.emfforms.spi.common.report.ReportService;
import org.eclipse.emfforms.spi.core.services.databinding.DatabindingFailedException;
import org.eclipse.emfforms.spi.core.services.databinding.EMFFormsDatabinding;
import org.eclipse.emfforms.spi.core.services.label.EMFFormsLabelProvider;
import org.eclipse.passage.lic.licenses.model.api.LicensePlan;
import org.eclipse.passage.loc.internal.agreements.AgreementRegistry;
import org.eclipse.passage.loc.internal.licenses.LicenseRegistry;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public final class PlanAgreementsRenderer extends SimpleControlSWTControlSWTRenderer {

	/**
	 * Fetched once from the view context and given to each editor this renderer creates.
	 */
	private final AgreementRegistry agreements;
	private final LicenseRegistry licenses;

	private AgreementsEditor editor;

	@Inject
	public PlanAgreementsRenderer(VControl element, ViewModelContext viewContext, ReportService reportService,
			EMFFormsDatabinding emfFormsDatabinding, EMFFormsLabelProvider emfFormsLabelProvider,
			VTViewTemplateProvider vtViewTemplateProvider) {
		super(element, viewContext, reportService, emfFormsDatabinding, emfFormsLabelProvider, vtViewTemplateProvider);
		agreements = viewContext.getService(AgreementRegistry.class);
		licenses = viewContext.getService(LicenseRegistry.class);
	}

	@Override
	protected Binding[] createBindings(Control control) throws DatabindingFailedException {
		expose(getViewModelContext().getDomainModel());
		// No framework bindings are made: the editor receives the plan only through expose, each
		// time this method runs.
		return new Binding[0];
	}

	@Override
	protected Control createSWTControl(Composite parent) throws DatabindingFailedException {
		editor = new AgreementsEditor(agreements, licenses).install(parent);
		return editor.control();
	}

	@Override
	protected String getUnsetText() {
		return ""; //$NON-NLS-1$
	}

	private void expose(EObject eo) {
		// Without an editor from createSWTControl there is nowhere to show the plan, so nothing
		// happens; input that is not a LicensePlan is ignored too.
		if (editor == null) {
			return;
		}
		if (eo instanceof LicensePlan plan) {
			editor.reflect(plan);
		}

	}

}
