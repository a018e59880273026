/*
 * Shows a block of text in a resizable dialog with a title area: the information string fills a
 * scrollable multi-line field and the message string appears in the title area under a fixed shell
 * caption.
 */
package ru.dorvefen.cordon.licenses.internal.ui.wizards;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public final class TextExposureDialog extends TitleAreaDialog {

	private final String information;
	private final String message;

	public TextExposureDialog(String information, String message, Shell shell) {
		super(shell);
		this.information = information;
		this.message = message;
	}

	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		// A fixed caption, marked as not needing translation.
		shell.setText("Information"); //$NON-NLS-1$
	}

	@Override
	protected boolean isResizable() {
		return true;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite owner = owner(parent);
		installExplanationField(owner);
		// Set after the field is built; the title area already exists, since TitleAreaDialog
		// creates it before calling createDialogArea.
		setMessage(message);
		return owner;
	}

	private Composite owner(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		composite.setLayout(new GridLayout(1, false));
		return composite;
	}

	private void installExplanationField(Composite parent) {
		// Both scroll bars let long or wide text be read while the field grows with the dialog.
		Text description = new Text(parent, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.MULTI);
		description.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		description.setText(information);
	}
}
