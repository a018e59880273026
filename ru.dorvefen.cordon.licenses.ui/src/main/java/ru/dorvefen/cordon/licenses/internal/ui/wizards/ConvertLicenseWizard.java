/*
 * Hosts the single-page wizard that converts an encrypted personal license pack into another
 * format. The page gathers the license, format and input folder and composes a request. On Finish
 * the conversion service is looked up in the Eclipse context and invoked with that request. Its
 * diagnostic then decides between showing an error and keeping the wizard open, or announcing the
 * produced file and closing.
 */
package ru.dorvefen.cordon.licenses.internal.ui.wizards;

import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.passage.lic.api.ServiceInvocationResult;
import org.eclipse.passage.lic.base.diagnostic.NoErrors;
import org.eclipse.passage.lic.base.diagnostic.NoSevereErrors;
import org.eclipse.passage.lic.internal.jface.dialogs.licensing.DiagnosticDialog;
import org.eclipse.passage.lic.licenses.PersonalLicensePackDescriptor;
import org.eclipse.passage.loc.dashboard.ui.wizards.LicenseIssuedNotification;

import ru.dorvefen.cordon.licenses.api.ConvertLicenseService;
import ru.dorvefen.cordon.licenses.internal.ui.i18n.LicensesUiMessages;
import ru.dorvefen.etc.jface.wizards.WizardInfoBar;

public final class ConvertLicenseWizard extends Wizard {

	private final IEclipseContext context;
	private final ConvertLicenseWizardPage page;

	public ConvertLicenseWizard(IEclipseContext context) {
		// Delegates with an empty list of preselected packs.
		this(context, Collections.emptyList());
	}

	public ConvertLicenseWizard(IEclipseContext context, List<PersonalLicensePackDescriptor> initial) {
		page = new ConvertLicenseWizardPage(context, initial);
		this.context = context;
	}

	@Override
	public void addPages() {
		setWindowTitle(LicensesUiMessages.ConvertLicenseWizard_title);
		addPage(page);
	}

	@Override
	public boolean performFinish() {
		// Severe errors keep the wizard open by returning false, with an error bar and a
		// diagnostic dialog; anything milder counts as success.
		ConvertLicenseService service = context.get(ConvertLicenseService.class);
		ServiceInvocationResult<String> result = service.convert(page.compose());
		if (!new NoSevereErrors().test(result.diagnostic())) {
			new WizardInfoBar(this).installError(LicensesUiMessages.ConvertLicenseWizard_e_convertion);
			new DiagnosticDialog(getShell(), result.diagnostic()).open();
			return false;
		}
		// Clears any error bar left by an earlier failed attempt.
		new WizardInfoBar(this).wipe();
		expose(result);
		return true;
	}

	private void expose(ServiceInvocationResult<String> result) {
		// The result data is read as the path of the converted file, both formatted into the
		// message text and passed as a Path.
		new LicenseIssuedNotification(getShell()).show(LicensesUiMessages.ConvertLicenseWizard_ok_title,
				String.format(LicensesUiMessages.ConvertLicenseWizard_ok_message, result.data().get()),
				Paths.get(result.data().get()), messageKind(result));
	}

	/**
	 * INFORMATION when the diagnostic has no errors at all, WARNING when it holds only non-severe
	 * ones that still let the conversion finish.
	 */
	private int messageKind(ServiceInvocationResult<String> result) {
		return new NoErrors().test(result.diagnostic()) ? MessageDialog.INFORMATION : MessageDialog.WARNING;
	}
}
