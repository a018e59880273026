// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emf.ecp.view.spi.core.swt;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.IObservable;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.ecp.view.spi.context.ViewModelContext;
import org.eclipse.emf.ecp.view.spi.model.VControl;
import org.eclipse.emf.ecp.view.template.model.VTViewTemplateProvider;
import org.eclipse.emfforms.spi.common.report.ReportService;
import org.eclipse.emfforms.spi.core.services.databinding.DatabindingFailedException;
import org.eclipse.emfforms.spi.core.services.databinding.DatabindingFailedReport;
import org.eclipse.emfforms.spi.core.services.databinding.EMFFormsDatabinding;
import org.eclipse.emfforms.spi.core.services.label.EMFFormsLabelProvider;
import org.eclipse.emfforms.spi.swt.core.AbstractSWTRenderer;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * A control row: the label (the element's, else the feature's display name) and the control; the
 * control's bindings are made again whenever the context switches its domain object.
 */
public abstract class SimpleControlSWTControlSWTRenderer extends AbstractSWTRenderer<VControl> {

	private final EMFFormsDatabinding databinding;
	private final EMFFormsLabelProvider labels;
	private final DataBindingContext bindings = new DataBindingContext();
	private Control control;
	private Binding[] bound = new Binding[0];

	/**
	 * The template provider is accepted but never stored or used, so rows take no styles from a
	 * view template, unlike the EMF Forms renderer.
	 */
	public SimpleControlSWTControlSWTRenderer(VControl element, ViewModelContext context, ReportService report,
			EMFFormsDatabinding databinding, EMFFormsLabelProvider labels, VTViewTemplateProvider templates) {
		super(element, context, report);
		this.databinding = databinding;
		this.labels = labels;
	}

	@Override
	public final void render(Composite parent) throws DatabindingFailedException {
		// Only a label and the control are laid out here, while EMF Forms also puts a validation
		// icon cell between them and shows diagnostics there.
		Label label = new Label(parent, SWT.NONE);
		label.setText(getVElement().getLabel() != null ? getVElement().getLabel()
				: labels.getDisplayName(getVElement().getDomainModelReference()));
		label.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false));
		Composite cell = new Composite(parent, SWT.NONE);
		GridLayoutFactory.fillDefaults().applyTo(cell);
		cell.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		control = createSWTControl(cell);
		if (control.getParent() == cell && control.getLayoutData() == null) {
			control.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		}
		getViewModelContext().registerDomainChangeListener(this::rebind);
		bound = createBindings(control);
	}

	private void rebind() {
		if (control.isDisposed()) {
			return;
		}
		release();
		try {
			bound = createBindings(control);
		} catch (DatabindingFailedException e) {
			getReportService().report(new DatabindingFailedReport(e));
		}
	}

	private void release() {
		for (Binding binding : bound) {
			IObservable target = binding.getTarget();
			IObservable model = binding.getModel();
			binding.dispose();
			target.dispose();
			model.dispose();
		}
		bound = new Binding[0];
	}

	@Override
	public void dispose() {
		release();
		bindings.dispose();
	}

	protected final EMFFormsDatabinding getEMFFormsDatabinding() {
		return databinding;
	}

	protected final DataBindingContext getDataBindingContext() {
		return bindings;
	}

	/**
	 * The value of the control's feature for the current domain object.
	 */
	protected IObservableValue getModelValue() throws DatabindingFailedException {
		return databinding.getObservableValue(getVElement().getDomainModelReference(),
				getViewModelContext().getDomainModel());
	}

	protected abstract Control createSWTControl(Composite parent) throws DatabindingFailedException;

	/**
	 * Binds the control to the current domain object; runs again after each switch of the object.
	 */
	protected abstract Binding[] createBindings(Control control) throws DatabindingFailedException;

	protected abstract String getUnsetText();

}
