/*
 * Finds the agreement file of the edited domain object inside the workspace for the base
 * agreement-file renderer. The constructor reaches the workspace agreements service through the
 * context's operator gear supplier and casts twice, so the context must supply an OperatorGear
 * whose workspace agreements are a WorkspaceAgreements. When the base renderer asks for the file,
 * the residence folder of the current domain model is turned into an absolute file-system path and
 * passed to LocatedAgreementFile.
 */
package ru.dorvefen.cordon.ui.internal.emfforms.renderers;

import java.io.File;
import java.util.Optional;

import javax.inject.Inject;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecp.view.spi.context.ViewModelContext;
import org.eclipse.emf.ecp.view.spi.model.VControl;
import org.eclipse.emf.ecp.view.template.model.VTViewTemplateProvider;
import org.eclipse.emfforms.spi.common.report.ReportService;
import org.eclipse.emfforms.spi.core.services.databinding.EMFFormsDatabinding;
import org.eclipse.emfforms.spi.core.services.label.EMFFormsLabelProvider;
import org.eclipse.passage.loc.agreements.emfforms.renderers.BaseAgreementFileRenderer;
import org.eclipse.passage.loc.agreements.emfforms.renderers.LocatedAgreementFile;
import org.eclipse.passage.loc.internal.api.OperatorGear;
import org.eclipse.passage.loc.internal.api.OperatorGearSupplier;

import ru.dorvefen.cordon.core.internal.workspace.WorkspaceAgreements;

public final class AgreementFileRenderer extends BaseAgreementFileRenderer {

	private final WorkspaceAgreements service;

	@Inject
	public AgreementFileRenderer(VControl element, ViewModelContext context, ReportService report,
			EMFFormsDatabinding databinding, EMFFormsLabelProvider labeling, VTViewTemplateProvider template) {
		super(element, context, report, databinding, labeling, template);
		// Either cast throws ClassCastException if the supplied gear or its agreements have a
		// different type.
		service = (WorkspaceAgreements) ((OperatorGear) context.getService(OperatorGearSupplier.class)
				.gear()).workspace().agreements();
	}

	@Override
	protected Optional<File> locatedAgreementFile() {
		// The folder path is resolved again on each call, so it follows the current domain model
		// of the view context.
		return new LocatedAgreementFile(this.residence()).get();
	}

	private String residence() {
		IFolder residence = service.residence(getViewModelContext().getDomainModel());
		// getLocation gives the folder's file-system location, which is then converted to an
		// absolute path string.
		IPath location = residence.getLocation();
		return location.toFile().getAbsolutePath();
	}

}
