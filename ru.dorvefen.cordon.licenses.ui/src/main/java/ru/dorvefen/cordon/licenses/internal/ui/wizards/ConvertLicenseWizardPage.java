/*
 * Builds the wizard page where the user picks a target format, a personal license pack and the
 * folder holding its encrypted file, then turns these choices into a conversion request. Every
 * change to the folder text, format combo or license selection runs validate. Validate checks the
 * choices in a fixed order and marks the page complete only when the encrypted file exists and the
 * conversion destination is writable. Selecting a pack fills the folder with the workspace
 * location of that pack, and the owning wizard calls compose once the page is complete.
 */
package ru.dorvefen.cordon.licenses.internal.ui.wizards;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.passage.lic.base.io.PassageFileExtension;
import org.eclipse.passage.lic.licenses.LicensePlanDescriptor;
import org.eclipse.passage.lic.licenses.PersonalLicensePackDescriptor;
import org.eclipse.passage.lic.licenses.PersonalLicenseRequisitesDescriptor;
import org.eclipse.passage.loc.internal.api.OperatorGearSupplier;
import org.eclipse.passage.loc.internal.api.workspace.FolderHandle;
import org.eclipse.passage.loc.internal.api.workspace.LicensePacks;
import org.eclipse.passage.loc.internal.licenses.LicenseRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

import ru.dorvefen.cordon.jface.viewers.LicenseSelector;
import ru.dorvefen.cordon.licenses.api.ConvertLicenseRequest;
import ru.dorvefen.cordon.licenses.api.ConvertLicenseService;
import ru.dorvefen.cordon.licenses.api.LicensePackFormat;
import ru.dorvefen.cordon.licenses.core.BaseConvertLicenseRequest;
import ru.dorvefen.cordon.licenses.core.LicenseConversionDestination;
import ru.dorvefen.cordon.licenses.internal.ui.i18n.LicensesUiMessages;
import ru.dorvefen.etc.jface.selection.FilteredSelection;

public final class ConvertLicenseWizardPage extends WizardPage {

	private final IEclipseContext context;
	/**
	 * File extension of encrypted license files, appended to the license identifier to form the
	 * input file name.
	 */
	private final String licen;
	/**
	 * Built from every personal pack in the license registry together with the given initial
	 * packs.
	 */
	private final LicenseSelector licenses;

	private ComboViewer formats;
	private Text input;

	public ConvertLicenseWizardPage(IEclipseContext context, List<PersonalLicensePackDescriptor> initial) {
		super(ConvertLicenseWizardPage.class.getName());
		this.context = context;
		this.licen = new PassageFileExtension.LicenseEncrypted().get();
		this.licenses = new LicenseSelector(allLicenses(), initial);
		setTitle(LicensesUiMessages.ConvertLicenseWizardPage_title);
		setDescription(LicensesUiMessages.ConvertLicenseWizardPage_description);
	}

	@Override
	public void createControl(Composite parent) {
		Composite content = new Composite(parent, SWT.NONE);
		content.setLayoutData(GridDataFactory.fillDefaults().grab(true, true).create());
		// Three columns: caption, field and button in the input row; the format combo spans the
		// last two columns and the license area all three.
		content.setLayout(GridLayoutFactory.fillDefaults().numColumns(3).create());
		input = createInput(content);
		Label format = new Label(content, SWT.NONE);
		format.setText(LicensesUiMessages.ConvertLicenseWizardPage_label_format);
		format.setLayoutData(GridDataFactory.fillDefaults().create());
		formats = new ComboViewer(content);
		formats.getControl()
				.setLayoutData(GridDataFactory.fillDefaults().grab(true, false).span(2, 1).create());
		formats.addSelectionChangedListener(e -> validate());
		Composite area = new Composite(content, SWT.NONE);
		area.setLayoutData(GridDataFactory.fillDefaults().grab(true, true).span(3, 1).create());
		area.setLayout(GridLayoutFactory.fillDefaults().create());
		// The input field and format combo already exist here, because this listener writes to
		// input and validate reads the combo.
		licenses.install(area, this::packSelectionChanged);
		initControls();
		setControl(content);
	}

	private Text createInput(Composite content) {
		return createDirectorySelector(content, LicensesUiMessages.ConvertLicenseWizardPage_label_input);
	}

	private Text createDirectorySelector(Composite content, String label) {
		Label caption = new Label(content, SWT.NONE);
		caption.setLayoutData(GridDataFactory.fillDefaults().create());
		caption.setText(label);
		caption.setLayoutData(GridDataFactory.fillDefaults().create());
		Text text = new Text(content, SWT.BORDER);
		text.setLayoutData(GridDataFactory.fillDefaults().grab(true, false).create());
		Button button = new Button(content, SWT.PUSH);
		button.setText(LicensesUiMessages.ConvertLicenseWizardPage_button_select_text);
		text.addModifyListener(e -> validate());
		button.addSelectionListener(SelectionListener.widgetSelectedAdapter(e -> selectDirectory(text)));
		return text;
	}

	private void initControls() {
		formats.setContentProvider(ArrayContentProvider.getInstance());
		formats.setLabelProvider(LabelProvider.createTextProvider(this::label));
		List<LicensePackFormat> supported = context.get(ConvertLicenseService.class).supportedFormats();
		formats.setInput(supported);
		// Preselects the first supported format; an empty list leaves the combo blank, and
		// validate then reports that a format must be chosen.
		if (!supported.isEmpty()) {
			formats.setSelection(new StructuredSelection(supported.get(0)));
		}
	}

	private void packSelectionChanged(SelectionChangedEvent e) {
		Object o = e.getStructuredSelection().getFirstElement();
		if (o instanceof PersonalLicensePackDescriptor) {
			PersonalLicensePackDescriptor pack = (PersonalLicensePackDescriptor) o;
			PersonalLicenseRequisitesDescriptor license = pack.getLicense();
			// Points the input at the folder where the workspace keeps packs for this license
			// identifier, product identifier and product version.
			FolderHandle residence = service().packResidence(license.getIdentifier(),
					license.getProduct().getIdentifier(), license.getProduct().getVersion());
			input.setText(residence.uri());
		}
		// Runs even when the selection is empty or not a pack, so clearing the selection shows the
		// missing-license error.
		validate();
	}

	private LicensePacks service() {
		return PlatformUI.getWorkbench().getService(OperatorGearSupplier.class) //
				.gear().workspace().licensePacks();
	}

	private List<PersonalLicensePackDescriptor> allLicenses() {
		// Flattens the personal packs of all license plans into one list; with no plans the list
		// is empty.
		return context.get(LicenseRegistry.class) //
				.getLicensePlans().stream() //
				.map(LicensePlanDescriptor::getPersonal) //
				.flatMap(Collection::stream) //
				.collect(Collectors.toList());
	}

	void validate() {
		if (!getFormat().isPresent()) {
			setErrorMessage(LicensesUiMessages.ConvertLicenseWizardPage_e_select_format);
			setPageComplete(false);
			return;
		}
		if (!getLicense().isPresent()) {
			setErrorMessage(LicensesUiMessages.ConvertLicenseWizardPage_e_select_license);
			setPageComplete(false);
			return;
		}
		// The license check above guarantees a value here. Example: folder text /work/packs and
		// license identifier L1 give /work/packs/L1 with the encrypted extension appended, while
		// an empty folder text gives a path relative to the working directory.
		Path encrypted = getInputPath().get();
		if (!Files.exists(encrypted) || !Files.isRegularFile(encrypted)) {
			setErrorMessage(NLS.bind(LicensesUiMessages.ConvertLicenseWizardPage_e_encrypted_not_found, encrypted));
			setPageComplete(false);
			return;
		}
		// The destination depends on the license requisites and the chosen format id, not on the
		// input folder.
		Path converted = new LicenseConversionDestination(getLicense().get().getLicense(), getFormat().get().id()).get();
		if (converted == null || !Files.isWritable(converted)) {
			setErrorMessage(LicensesUiMessages.ConvertLicenseWizardPage_e_output_not_writable);
			setPageComplete(false);
			return;
		}
		setErrorMessage(null);
		// Success clears the error and shows a prompt naming the source and destination paths.
		setMessage(NLS.bind(LicensesUiMessages.ConvertLicenseWizardPage_prompt, encrypted, converted));
		setPageComplete(true);
	}

	void selectDirectory(Text text) {
		DirectoryDialog dialog = new DirectoryDialog(getShell());
		// The dialog opens at the folder currently typed; cancelling returns null and leaves the
		// text unchanged.
		dialog.setFilterPath(text.getText());
		String selected = dialog.open();
		if (selected != null) {
			text.setText(selected);
			validate();
		}
	}

	private String label(Object object) {
		// Formats show their own label; any other element falls back to Objects.toString, which
		// yields "null" for null.
		return Optional.ofNullable(object) //
				.filter(LicensePackFormat.class::isInstance) //
				.map(LicensePackFormat.class::cast) //
				.map(LicensePackFormat::label) //
				.orElseGet(() -> Objects.toString(object));
	}

	Optional<PersonalLicensePackDescriptor> getLicense() {
		return licenses.get();
	}

	Optional<LicensePackFormat> getFormat() {
		// Only the first selected element of format type counts; empty when nothing is selected.
		return new FilteredSelection(formats, LicensePackFormat.class) //
				.get() //
				.stream() //
				.findFirst();
	}

	Optional<Path> getInputPath() {
		// Empty when no license is chosen; otherwise joins the folder text with the license
		// identifier plus the encrypted extension.
		return getLicense() //
				.map(l -> l.getLicense().getIdentifier() + licen) //
				.map(f -> Paths.get(input.getText(), f));
	}

	public ConvertLicenseRequest compose() {
		// Calls get on the optional values, so it needs a selected license and format, which a
		// complete page guarantees; the source format comes from the service's current format.
		return new BaseConvertLicenseRequest(getLicense().get(),
				context.get(ConvertLicenseService.class).currentFormat(), getFormat().get(),
				getInputPath().get().toString());
	}

}
