// Stand-in for the org.eclipse.passage licensing base.
package org.eclipse.passage.lic.internal.jface.dialogs.licensing;

import java.util.Optional;

import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Shows a diagnostic's message and, a line each, its children with the exceptions behind them.
 */
public final class DiagnosticDialog extends Dialog {

	private final Diagnostic diagnostic;

	public DiagnosticDialog(Shell shell, Diagnostic diagnostic) {
		super(shell);
		this.diagnostic = diagnostic;
	}

	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText("Diagnostic"); //$NON-NLS-1$
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		Label message = new Label(area, SWT.WRAP);
		message.setText(String.valueOf(diagnostic.getMessage()));
		message.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		Text details = new Text(area, SWT.MULTI | SWT.BORDER | SWT.READ_ONLY | SWT.V_SCROLL | SWT.H_SCROLL);
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		data.widthHint = 500;
		data.heightHint = 200;
		details.setLayoutData(data);
		details.setText(details());
		return area;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
	}

	@Override
	protected boolean isResizable() {
		return true;
	}

	private String details() {
		StringBuilder text = new StringBuilder();
		for (Diagnostic child : diagnostic.getChildren()) {
			text.append(child.getMessage());
			Optional.ofNullable(child.getException())
					.ifPresent(e -> text.append(": ").append(e.getMessage())); //$NON-NLS-1$
			text.append(System.lineSeparator());
		}
		return text.toString();
	}

}
