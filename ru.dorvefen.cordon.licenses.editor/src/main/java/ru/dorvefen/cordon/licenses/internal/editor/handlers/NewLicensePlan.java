/*
 * Command handler that opens the licenses model wizard in a dialog parented to the event's active
 * shell.
 */
package ru.dorvefen.cordon.licenses.internal.editor.handlers;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.HandlerUtil;

import ru.dorvefen.cordon.licenses.internal.editor.LicensesModelWizard;

public final class NewLicensePlan extends AbstractHandler implements IHandler {

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		// Dialog.open blocks until the wizard closes, and the handler returns null whether the
		// wizard finished or was cancelled.
		new WizardDialog(HandlerUtil.getActiveShell(event), wizard()).open();
		return null;
	}

	private LicensesModelWizard wizard() {
		LicensesModelWizard wizard = new LicensesModelWizard();
		// The wizard is initialized with an empty selection before the dialog opens.
		wizard.init(PlatformUI.getWorkbench(), new StructuredSelection());
		return wizard;
	}

}
