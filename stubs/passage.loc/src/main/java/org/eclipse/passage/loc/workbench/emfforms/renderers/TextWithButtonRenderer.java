// Stand-in for the org.eclipse.passage operator packages.
package org.eclipse.passage.loc.workbench.emfforms.renderers;

import org.eclipse.core.databinding.Binding;
import org.eclipse.emf.ecp.view.spi.context.ViewModelContext;
import org.eclipse.emf.ecp.view.spi.core.swt.SimpleControlSWTControlSWTRenderer;
import org.eclipse.emf.ecp.view.spi.model.VControl;
import org.eclipse.emf.ecp.view.template.model.VTViewTemplateProvider;
import org.eclipse.emfforms.spi.common.report.ReportService;
import org.eclipse.emfforms.spi.core.services.databinding.DatabindingFailedException;
import org.eclipse.emfforms.spi.core.services.databinding.EMFFormsDatabinding;
import org.eclipse.emfforms.spi.core.services.label.EMFFormsLabelProvider;
import org.eclipse.jface.databinding.swt.typed.WidgetProperties;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * A text bound to the feature (each change written) and a button that subclasses give an action.
 */
public class TextWithButtonRenderer extends SimpleControlSWTControlSWTRenderer {

	protected Text text;
	protected Button button;

	public TextWithButtonRenderer(VControl element, ViewModelContext context, ReportService report,
			EMFFormsDatabinding databinding, EMFFormsLabelProvider labels, VTViewTemplateProvider templates) {
		super(element, context, report, databinding, labels, templates);
	}

	@Override
	protected Control createSWTControl(Composite parent) {
		Composite owner = new Composite(parent, SWT.NONE);
		GridLayoutFactory.fillDefaults().numColumns(2).applyTo(owner);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(owner);
		text = new Text(owner, SWT.BORDER);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(text);
		button = new Button(owner, SWT.PUSH);
		button.setText("..."); //$NON-NLS-1$
		return owner;
	}

	@Override
	protected Binding[] createBindings(Control control) throws DatabindingFailedException {
		return new Binding[] {
				getDataBindingContext().bindValue(WidgetProperties.text(SWT.Modify).observe(text), getModelValue()) };
	}

	@Override
	protected String getUnsetText() {
		return ""; //$NON-NLS-1$
	}

}
