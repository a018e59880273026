// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emf.ecp.edit.spi.swt.util;

import org.eclipse.jface.dialogs.Dialog;

/**
 * Opens a dialog and hands its return code on; on the desktop the dialog is modal, so the result is there
 * when {@link #execute()} returns.
 */
public abstract class ECPDialogExecutor {

	private final Dialog dialog;

	public ECPDialogExecutor(Dialog dialog) {
		this.dialog = dialog;
	}

	public abstract void handleResult(int code);

	public void execute() {
		handleResult(dialog.open());
	}

}
