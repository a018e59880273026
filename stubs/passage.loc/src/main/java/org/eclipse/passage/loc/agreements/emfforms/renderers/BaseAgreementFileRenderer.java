// Stand-in for the org.eclipse.passage operator packages.
package org.eclipse.passage.loc.agreements.emfforms.renderers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Optional;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecp.view.spi.context.ViewModelContext;
import org.eclipse.emf.ecp.view.spi.model.VControl;
import org.eclipse.emf.ecp.view.spi.swt.reporting.RenderingFailedReport;
import org.eclipse.emf.ecp.view.template.model.VTViewTemplateProvider;
import org.eclipse.emfforms.spi.common.report.ReportService;
import org.eclipse.emfforms.spi.core.services.databinding.EMFFormsDatabinding;
import org.eclipse.emfforms.spi.core.services.label.EMFFormsLabelProvider;
import org.eclipse.passage.loc.workbench.emfforms.renderers.TextWithButtonRenderer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;

/**
 * The agreement's file name with a Browse button: the file chosen is copied into the folder of the
 * agreement files (when it is elsewhere; the folder is made when missing) and its name set.
 */
public abstract class BaseAgreementFileRenderer extends TextWithButtonRenderer {

	public BaseAgreementFileRenderer(VControl element, ViewModelContext context, ReportService report,
			EMFFormsDatabinding databinding, EMFFormsLabelProvider labels, VTViewTemplateProvider templates) {
		super(element, context, report, databinding, labels, templates);
	}

	@Override
	protected Control createSWTControl(Composite parent) {
		Control control = super.createSWTControl(parent);
		button.setText("Browse..."); //$NON-NLS-1$
		button.addSelectionListener(SelectionListener.widgetSelectedAdapter(e -> browse()));
		return control;
	}

	private void browse() {
		Optional<File> folder = locatedAgreementFile();
		FileDialog dialog = new FileDialog(button.getShell(), SWT.OPEN);
		folder.filter(File::exists).ifPresent(f -> dialog.setFilterPath(f.getAbsolutePath()));
		String chosen = dialog.open();
		if (chosen == null) {
			return;
		}
		File file = new File(chosen);
		try {
			if (folder.isPresent() && !folder.get().equals(file.getParentFile())) {
				Files.createDirectories(folder.get().toPath());
				Files.copy(file.toPath(), new File(folder.get(), file.getName()).toPath(),
						StandardCopyOption.REPLACE_EXISTING);
				for (IContainer known : ResourcesPlugin.getWorkspace().getRoot()
						.findContainersForLocationURI(folder.get().toURI())) {
					known.refreshLocal(IResource.DEPTH_ONE, null);
				}
			}
			text.setText(file.getName());
		} catch (IOException | CoreException e) {
			getReportService().report(new RenderingFailedReport(e));
		}
	}

	/**
	 * The folder the agreement files are kept in.
	 */
	protected abstract Optional<File> locatedAgreementFile();

}
