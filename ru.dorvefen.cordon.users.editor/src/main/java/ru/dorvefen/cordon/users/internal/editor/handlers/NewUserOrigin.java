/*
 * Command handler that opens the users model creation wizard in a dialog parented to the shell
 * that was active when the command ran.
 */
package ru.dorvefen.cordon.users.internal.editor.handlers;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.HandlerUtil;

import ru.dorvefen.cordon.users.internal.editor.UsersModelWizard;

public final class NewUserOrigin extends AbstractHandler implements IHandler {

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		// Window.open blocks by default until the wizard is finished or cancelled, and the handler
		// returns null whatever the outcome.
		new WizardDialog(HandlerUtil.getActiveShell(event), wizard()).open();
		return null;
	}

	private UsersModelWizard wizard() {
		UsersModelWizard wizard = new UsersModelWizard();
		// The wizard gets an empty selection, so nothing selected in the workbench reaches it, and
		// init must run before the dialog opens.
		wizard.init(PlatformUI.getWorkbench(), new StructuredSelection());
		return wizard;
	}

}
