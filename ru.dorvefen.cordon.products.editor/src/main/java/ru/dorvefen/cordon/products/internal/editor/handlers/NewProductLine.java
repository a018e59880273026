/*
 * Opens the products model wizard in a dialog over the active shell when the command runs.
 */
package ru.dorvefen.cordon.products.internal.editor.handlers;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.HandlerUtil;

import ru.dorvefen.cordon.products.internal.editor.ProductsModelWizard;

public final class NewProductLine extends AbstractHandler implements IHandler {

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		// open() returns only after the dialog closes, and the handler returns null whether the
		// wizard finished or was cancelled.
		new WizardDialog(HandlerUtil.getActiveShell(event), wizard()).open();
		return null;
	}

	private ProductsModelWizard wizard() {
		ProductsModelWizard wizard = new ProductsModelWizard();
		// An empty selection is passed, so the wizard starts the same way whatever the user had
		// selected in the workbench.
		wizard.init(PlatformUI.getWorkbench(), new StructuredSelection());
		return wizard;
	}
}
