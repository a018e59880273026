/*
 * Shows a product version's key pair in a bordered one-column panel, or offers to generate one.
 * createBindings hands the domain model to showKeys, which wipes the panel. For a ProductVersion,
 * showKeys then asks the workspace keys service whether keys exist for its product identifier and
 * version. Existing keys are parsed from XMI into a KeyPair and displayed; otherwise a Generate
 * Key Pair button runs generation and calls showKeys again to rebuild the panel.
 */
package ru.dorvefen.cordon.ui.internal.emfforms.renderers;

import java.util.Optional;

import javax.inject.Inject;

import org.eclipse.core.databinding.Binding;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.emf.ecp.view.spi.context.ViewModelContext;
import org.eclipse.emf.ecp.view.spi.core.swt.SimpleControlSWTControlSWTRenderer;
import org.eclipse.emf.ecp.view.spi.model.VControl;
import org.eclipse.emf.ecp.view.spi.swt.reporting.RenderingFailedReport;
import org.eclipse.emf.ecp.view.template.model.VTViewTemplateProvider;
import org.eclipse.emfforms.spi.common.report.ReportService;
import org.eclipse.emfforms.spi.core.services.databinding.DatabindingFailedException;
import org.eclipse.emfforms.spi.core.services.databinding.EMFFormsDatabinding;
import org.eclipse.emfforms.spi.core.services.label.EMFFormsLabelProvider;
import org.eclipse.passage.lic.internal.emf.EObjectFromBytes;
import org.eclipse.passage.lic.keys.model.api.KeyPair;
import org.eclipse.passage.lic.products.model.api.ProductVersion;
import org.eclipse.passage.loc.internal.api.OperatorGear;
import org.eclipse.passage.loc.internal.api.OperatorGearSupplier;
import org.eclipse.passage.loc.internal.api.workspace.Keys;
import org.eclipse.passage.loc.internal.api.workspace.ResourceHandle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import ru.dorvefen.cordon.jface.CordonJfacePlugin;
import ru.dorvefen.cordon.products.internal.ui.handlers.GenerateKeysHandler;
import ru.dorvefen.etc.swt.composite.WipeCompositeInnards;

@SuppressWarnings("restriction")
public final class ProductVerionKeySectionRenderer extends SimpleControlSWTControlSWTRenderer {

	/**
	 * Taken from the supplier once in the constructor; every keys-service lookup goes through its
	 * workspace.
	 */
	private final OperatorGear gear;
	private Composite panel;

	@Inject
	public ProductVerionKeySectionRenderer(VControl vElement, ViewModelContext viewContext,
			ReportService reportService, EMFFormsDatabinding emfFormsDatabinding,
			EMFFormsLabelProvider emfFormsLabelProvider, VTViewTemplateProvider vtViewTemplateProvider,
			OperatorGearSupplier gear) {
		super(vElement, viewContext, reportService, emfFormsDatabinding, emfFormsLabelProvider, vtViewTemplateProvider);
		this.gear = gear.gear();
	}

	@Override
	protected String getUnsetText() {
		return ""; //$NON-NLS-1$
	}

	@Override
	protected Control createSWTControl(Composite parent) throws DatabindingFailedException {
		panel = new Composite(parent, SWT.BORDER);
		panel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		panel.setLayout(new GridLayout());
		return panel;
	}

	@Override
	protected Binding[] createBindings(Control control) throws DatabindingFailedException {
		showKeys(getViewModelContext().getDomainModel());
		return new Binding[0];
	}

	/**
	 * Wipes and rebuilds the panel, so repeated calls after generation do not stack widgets.
	 * Cleaning happens before the type check, so an input that is not a ProductVersion leaves the
	 * panel empty, with no relayout.
	 */
	private void showKeys(EObject input) {
		if (panel == null) {
			return;
		}
		clean();
		Optional<ProductVersion> version = productVersion(input);
		if (version.isEmpty()) {
			return;
		}
		if (keyExist(version.get())) {
			installKeyViewer(version.get());
		} else {
			installKeyGenerator(version.get());
		}
		panel.layout(true);
	}

	private void installKeyViewer(ProductVersion version) {
		ResourceHandle source = located(version);
		Optional<KeyPair> keys = keys(source);
		// Unreadable content leaves the panel empty; keys has already reported the failure.
		if (keys.isEmpty()) {
			return;
		}
		installKeyViewer(keys.get());
	}

	private void installKeyViewer(KeyPair keys) {
		new Label(panel, SWT.NONE).setText("Public Key:"); //$NON-NLS-1$
		keyExposureField().setText(keys.getPub());
		new Label(panel, SWT.NONE).setText("Private Key:"); //$NON-NLS-1$
		// The private key value is never shown; this field only gets a fixed message.
		keyExposureField().setText("<private key is valid, exact value is hidden>"); //$NON-NLS-1$
	}

	private Text keyExposureField() {
		// Each call appends a new field below the previous widget, since the panel layout has one
		// column.
		Text text = new Text(panel, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.READ_ONLY);
		text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		text.setSize(text.getSize().x, 250);
		return text;
	}

	private Optional<KeyPair> keys(ResourceHandle source) {
		// Any exception while reading or parsing is sent to the report service and printed, then
		// becomes an empty result; a null parse result also gives empty.
		try {
			EObjectFromBytes<KeyPair> loader = new EObjectFromBytes<>(source.content(), KeyPair.class,
					XMIResourceImpl::new);
			return Optional.ofNullable(loader.get());
		} catch (Exception e) {
			getReportService().report(new RenderingFailedReport(e));
			e.printStackTrace();
			return Optional.empty();
		}
	}

	private void installKeyGenerator(ProductVersion version) {
		new Label(panel, SWT.NONE).setText("There are no keys for the Porduct Version generated yet."); //$NON-NLS-1$
		Button button = new Button(panel, SWT.PUSH);
		button.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		button.setText("Generate Key Pair"); //$NON-NLS-1$
		button.setImage(CordonJfacePlugin.instance().images().get("public-and-private")); //$NON-NLS-1$
		// The listener captures this version, so generation targets the version that was shown
		// when the button was made.
		button.addSelectionListener(SelectionListener.widgetSelectedAdapter(e -> generate(version)));
	}

	private boolean keyExist(ProductVersion version) {
		// A version with no version string counts as keyless, so the generator is offered without
		// a lookup.
		if (version.getVersion() == null) {
			return false;
		}
		return service().existing(version.getProduct().getIdentifier(), version.getVersion()).isPresent();
	}

	private ResourceHandle located(ProductVersion version) {
		return service().located(version.getProduct().getIdentifier(), version.getVersion());
	}

	private Keys service() {
		return gear.workspace().keys();
	}

	private Optional<ProductVersion> productVersion(EObject input) {
		// Any input that is not a ProductVersion gives empty.
		return Optional.of(input).filter(ProductVersion.class::isInstance).map(ProductVersion.class::cast);
	}

	private void clean() {
		new WipeCompositeInnards(panel).run();
	}

	private void generate(ProductVersion version) {
		// showKeys re-runs the existence check afterwards, so the viewer replaces the button once
		// keys exist; otherwise the generator is drawn again.
		new GenerateKeysHandler().generate(version, panel.getShell());
		showKeys(version);
	}

}
