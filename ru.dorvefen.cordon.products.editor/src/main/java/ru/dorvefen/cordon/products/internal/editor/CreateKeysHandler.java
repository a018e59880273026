/*
 * Creates product keys for the product version picked in the current selection and reports the
 * outcome in a dialog. The workbench's OperatorProductService does the key creation and returns a
 * status, and that status alone decides whether an information dialog or an error dialog is shown.
 */
package ru.dorvefen.cordon.products.internal.editor;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.passage.lic.products.ProductVersionDescriptor;
import org.eclipse.passage.loc.internal.equinox.OperatorProductService;
import org.eclipse.passage.loc.internal.products.ui.i18n.ProductsUiMessages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.HandlerUtil;

public final class CreateKeysHandler extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		// The first selected element is cast directly, so the command relies on a product version
		// descriptor being first in the selection.
		ProductVersionDescriptor owner = (ProductVersionDescriptor) HandlerUtil.getCurrentStructuredSelection(event)
				.getFirstElement();
		OperatorProductService service = PlatformUI.getWorkbench().getService(OperatorProductService.class);
		IStatus status = service.createProductKeys(owner);
		// On success the status's own message becomes the dialog text; on failure the whole status
		// goes to the error dialog so its details can be shown.
		if (status.isOK()) {
			String message = status.getMessage();
			MessageDialog.openInformation(HandlerUtil.getActiveShell(event),
					ProductsUiMessages.ProductExportHandler_title_ok, message);
		} else {
			ErrorDialog.openError(HandlerUtil.getActiveShell(event),
					ProductsUiMessages.ProductExportHandler_title_error,
					ProductsUiMessages.ProductExportHandler_message_error, status);
		}
		return null;
	}

}
