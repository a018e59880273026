/*
 * Handles a command by gathering the licence pack descriptors of the current selection and opening
 * ConvertLicenseWizard with them in a dialog on the active shell.
 */
package ru.dorvefen.cordon.licenses.internal.ui.handlers;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.passage.lic.licenses.PersonalLicensePackDescriptor;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.HandlerUtil;

import ru.dorvefen.cordon.licenses.internal.ui.wizards.ConvertLicenseWizard;

/**
 * Opens the conversion wizard with the selected licence packs (files that adapt to a pack) chosen.
 */
public final class ConvertLicenseHandler extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) {
		// Each selected element is adapted to PersonalLicensePackDescriptor, and elements that do
		// not adapt are dropped. A selection with no packs still opens the wizard, with an empty
		// list.
		List<PersonalLicensePackDescriptor> packs = Arrays.stream(HandlerUtil.getCurrentStructuredSelection(event).toArray()) //
				.map(selected -> Adapters.adapt(selected, PersonalLicensePackDescriptor.class)) //
				.filter(Objects::nonNull) //
				.toList();
		// The wizard receives the workbench's Eclipse context.
		IEclipseContext context = PlatformUI.getWorkbench().getService(IEclipseContext.class);
		new WizardDialog(HandlerUtil.getActiveShell(event), new ConvertLicenseWizard(context, packs)).open();
		return null;
	}

}
