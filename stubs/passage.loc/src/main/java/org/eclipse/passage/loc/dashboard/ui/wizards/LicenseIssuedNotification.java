// Stand-in for the org.eclipse.passage operator packages.
package org.eclipse.passage.loc.dashboard.ui.wizards;

import java.nio.file.Path;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Shell;

/**
 * Tells that a licence was issued, and opens its folder on request.
 */
public final class LicenseIssuedNotification {

	private final Shell shell;

	public LicenseIssuedNotification(Shell shell) {
		this.shell = shell;
	}

	/**
	 * @param kind a MessageDialog kind, e.g. MessageDialog.INFORMATION
	 */
	public void show(String title, String message, Path path, int kind) {
		MessageDialog dialog = new MessageDialog(shell, title, null, message, kind, 0, IDialogConstants.OK_LABEL,
				"Open Folder"); //$NON-NLS-1$
		if (dialog.open() == 1) {
			Program.launch(path.toString());
		}
	}

}
