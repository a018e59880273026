/*
 * Renders the feature identifier of a product version feature as editable text with a button that
 * opens a dialog listing all registered feature versions. The dialog preselects the last version
 * registered for the identifier currently in the model, when there is one. Choosing a version
 * writes its feature identifier into the text and sets its version on the domain model, which must
 * be a ProductVersionFeature. The feature registry is taken from the view model context once, in
 * the constructor.
 */
package ru.dorvefen.cordon.ui.internal.emfforms.renderers;

import java.util.Iterator;
import java.util.Optional;

import javax.inject.Inject;

import org.eclipse.emf.ecp.view.spi.context.ViewModelContext;
import org.eclipse.emf.ecp.view.spi.model.VControl;
import org.eclipse.emf.ecp.view.template.model.VTViewTemplateProvider;
import org.eclipse.emfforms.spi.common.report.ReportService;
import org.eclipse.emfforms.spi.core.services.databinding.DatabindingFailedException;
import org.eclipse.emfforms.spi.core.services.databinding.DatabindingFailedReport;
import org.eclipse.emfforms.spi.core.services.databinding.EMFFormsDatabinding;
import org.eclipse.emfforms.spi.core.services.label.EMFFormsLabelProvider;
import org.eclipse.passage.lic.features.FeatureVersionDescriptor;
import org.eclipse.passage.lic.features.model.meta.FeaturesPackage;
import org.eclipse.passage.lic.products.model.api.ProductVersionFeature;
import org.eclipse.passage.loc.internal.features.FeatureRegistry;
import org.eclipse.passage.loc.workbench.LocWokbench;
import org.eclipse.passage.loc.workbench.emfforms.renderers.TextWithButtonRenderer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;

public final class FeatureIdentifierRenderer extends TextWithButtonRenderer {

	private final FeatureRegistry registry;

	@Inject
	public FeatureIdentifierRenderer(// @formatter:off
			final VControl vElement,
			final ViewModelContext viewContext,
			final ReportService reportService,
			final EMFFormsDatabinding emfFormsDatabinding,
			final EMFFormsLabelProvider emfFormsLabelProvider,
			final VTViewTemplateProvider vtViewTemplateProvider
	) {// @formatter:on
		super(vElement, viewContext, reportService, emfFormsDatabinding, emfFormsLabelProvider, vtViewTemplateProvider);
		registry = viewContext.getService(FeatureRegistry.class);
	}

	@Override
	protected Control createSWTControl(Composite parent) {
		Control control = super.createSWTControl(parent);
		// The text is made editable so an identifier can also be typed directly, not only picked.
		text.setEditable(true);
		button.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				selectIdentifier();
			}

		});
		return control;
	}

	@Override
	protected String getUnsetText() {
		// An unset identifier is shown as empty text.
		return ""; //$NON-NLS-1$
	}

	private void selectIdentifier() {
		Optional<FeatureVersionDescriptor> descriptor = feature(this.initial());
		if (descriptor.isEmpty()) {
			return;
		}
		// Only the text is set here; the version is written straight onto the model object, not
		// through an editing domain command.
		text.setText(descriptor.get().getFeature().getIdentifier());
		ProductVersionFeature object = (ProductVersionFeature) getViewModelContext().getDomainModel();
		object.setFeatureVersion(descriptor.get().getVersion());
	}

	private Optional<FeatureVersionDescriptor> initial() {
		try {
			Object value = getModelValue().getValue();
			// Any value that is not a String, including null, gives no preselection.
			if (value instanceof String) {
				return this.lastVersion((String) value);
			}
		} catch (DatabindingFailedException e) {
			// A databinding failure is reported and also ends with no preselection.
			getReportService().report(new DatabindingFailedReport(e));
		}
		return Optional.empty();
	}

	/**
	 * Walks the whole iterator and keeps the last element, so the result depends on the registry's
	 * order. With versions 1.0, 1.1, 2.0 in that order it yields 2.0; with none it is empty.
	 */
	private Optional<FeatureVersionDescriptor> lastVersion(String id) {
		Iterator<? extends FeatureVersionDescriptor> all = versions(id);
		Optional<FeatureVersionDescriptor> last = Optional.empty();
		while (all.hasNext()) {
			last = Optional.of(all.next());
		}
		return last;
	}

	private Iterator<? extends FeatureVersionDescriptor> versions(String id) {
		return registry.getFeatureVersions(id).iterator();
	}

	private Optional<FeatureVersionDescriptor> feature(Optional<FeatureVersionDescriptor> initial) {
		// A null result from the dialog becomes empty, and selectIdentifier then leaves the model
		// unchanged.
		return Optional.ofNullable(LocWokbench.selectClassifier(Display.getDefault().getActiveShell(),
				FeaturesPackage.eINSTANCE.getFeature().getName(), "Select Feature Version", //$NON-NLS-1$
				registry.getFeatureVersions(), initial.orElse(null), FeatureVersionDescriptor.class));
	}

}
