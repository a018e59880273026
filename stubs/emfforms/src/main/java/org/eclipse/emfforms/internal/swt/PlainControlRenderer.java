// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emfforms.internal.swt;

import java.util.List;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecp.view.spi.context.ViewModelContext;
import org.eclipse.emf.ecp.view.spi.core.swt.SimpleControlSWTControlSWTRenderer;
import org.eclipse.emf.ecp.view.spi.model.VControl;
import org.eclipse.emf.ecp.view.template.model.VTViewTemplateProvider;
import org.eclipse.emf.edit.provider.AdapterFactoryItemDelegator;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emfforms.spi.common.report.ReportService;
import org.eclipse.emfforms.spi.core.services.databinding.DatabindingFailedException;
import org.eclipse.emfforms.spi.core.services.databinding.EMFFormsDatabinding;
import org.eclipse.emfforms.spi.core.services.label.EMFFormsLabelProvider;
import org.eclipse.jface.databinding.swt.typed.WidgetProperties;
import org.eclipse.jface.databinding.viewers.typed.ViewerProperties;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * The control of a single-valued feature that no renderer service claims: a combo for an enumeration or
 * a boolean, a text for other attributes (written on focus out, or on each change under the property
 * "useOnModifyDatabinding"), a read-only text with the label of a referenced object.
 */
public final class PlainControlRenderer extends SimpleControlSWTControlSWTRenderer {

	private final ComposedAdapterFactory factory = new ComposedAdapterFactory(
			ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
	private ComboViewer combo;

	public PlainControlRenderer(VControl element, ViewModelContext context, ReportService report,
			EMFFormsDatabinding databinding, EMFFormsLabelProvider labels, VTViewTemplateProvider templates) {
		super(element, context, report, databinding, labels, templates);
	}

	private EStructuralFeature feature() throws DatabindingFailedException {
		return getEMFFormsDatabinding().getFeature(getVElement().getDomainModelReference());
	}

	@Override
	protected Control createSWTControl(Composite parent) throws DatabindingFailedException {
		EStructuralFeature feature = feature();
		List<?> choices = choices(feature);
		if (choices != null) {
			combo = new ComboViewer(parent, SWT.READ_ONLY);
			combo.setContentProvider(ArrayContentProvider.getInstance());
			combo.setInput(choices);
			return combo.getControl();
		}
		return new Text(parent, feature.getEType() instanceof EDataType && feature.isChangeable() ? SWT.BORDER
				: SWT.BORDER | SWT.READ_ONLY);
	}

	private List<?> choices(EStructuralFeature feature) {
		if (feature.getEType() instanceof EEnum type) {
			return type.getELiterals().stream().map(EEnumLiteral::getInstance).toList();
		}
		Class<?> instance = feature.getEType().getInstanceClass();
		// Booleans get a two-item combo of true and false here, where EMF Forms renders a
		// checkbox.
		if (instance == boolean.class || instance == Boolean.class) {
			return List.of(Boolean.TRUE, Boolean.FALSE);
		}
		return null;
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected Binding[] createBindings(Control control) throws DatabindingFailedException {
		if (combo != null) {
			return new Binding[] {
					getDataBindingContext().bindValue(ViewerProperties.singleSelection().observe(combo), getModelValue()) };
		}
		EStructuralFeature feature = feature();
		boolean modify = "true".equals(getViewModelContext().getContextValue("useOnModifyDatabinding")); //$NON-NLS-1$ //$NON-NLS-2$
		UpdateValueStrategy toModel;
		UpdateValueStrategy toText;
		if (feature.getEType() instanceof EDataType type) {
			toModel = UpdateValueStrategy.create(IConverter.create(String.class, Object.class, text -> {
				try {
					return EcoreUtil.createFromString(type, (String) text);
				} catch (RuntimeException e) {
					return null;
				}
			}));
			toText = UpdateValueStrategy.create(IConverter.create(Object.class, String.class,
					value -> value == null ? getUnsetText() : EcoreUtil.convertToString(type, value)));
		} else {
			// A reference is only shown as its item-provider label and is never written back,
			// while EMF Forms renders references with buttons to set or clear them.
			toModel = new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER);
			AdapterFactoryItemDelegator labels = new AdapterFactoryItemDelegator(factory);
			toText = UpdateValueStrategy.create(IConverter.create(Object.class, String.class,
					value -> value == null ? getUnsetText() : labels.getText(value)));
		}
		return new Binding[] { getDataBindingContext().bindValue(
				WidgetProperties.text(modify ? SWT.Modify : SWT.FocusOut).observe(control), getModelValue(), toModel,
				toText) };
	}

	@Override
	protected String getUnsetText() {
		return ""; //$NON-NLS-1$
	}

	@Override
	public void dispose() {
		super.dispose();
		factory.dispose();
	}

}
