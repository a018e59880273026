/*
 * Shows an IStatus through DiagnosticExposureDialog. A StatusBulletin built from the status
 * supplies the brief and the rows, and the status's own severity chooses the title-area icon. Each
 * row is drawn with a symbol and a dark system color for its severity. The only extra button is
 * the default Close.
 */
package ru.dorvefen.etc.jface.dialogs.status;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

import ru.dorvefen.etc.jface.composite.BulletinControl;
import ru.dorvefen.etc.jface.dialogs.DiagnosticExposureDialog;
import ru.dorvefen.etc.swt.control.Bullets;
import ru.dorvefen.etc.swt.control.BulletsBuilder;

public final class StatusDialog extends DiagnosticExposureDialog<Integer> {

	private final IStatus status;

	public StatusDialog(Shell parentShell, IStatus status, String title) {
		// The title also serves as the message shown in the title area.
		this(parentShell, status, title, title);
	}

	public StatusDialog(Shell parentShell, IStatus status, String title, String message) {
		super(parentShell, title, message, new StatusBulletin(status));
		this.status = status;
	}

	@Override
	public final int messageType() {
		// Uses the top-level status severity, not the leaf counts; OK and INFO give the
		// information icon, WARNING gives the warning icon, and CANCEL, ERROR or any other value
		// gives the error icon.
		switch (status.getSeverity()) {
		case IStatus.OK:
		case IStatus.INFO:
			return IMessageProvider.INFORMATION;
		case IStatus.WARNING:
			return IMessageProvider.WARNING;
		case IStatus.CANCEL:
		case IStatus.ERROR:
			return IMessageProvider.ERROR;
		default:
			return IMessageProvider.ERROR;
		}
	}

	@Override
	public final void createTheRestOfButtonBar(Composite buttonBar) {
		createDefaultCloseButton(buttonBar);
	}

	@Override
	public final BulletinControl<Integer> createBulletinControl() {
		return new BulletinControl<>(source, bullets());
	}

	private Bullets<Integer> bullets() {
		// getShell() is evaluated when this runs, so it must be called after the shell exists, as
		// it is from createDialogArea; OK and INFO share one symbol and differ only by color.
		return new BulletsBuilder(getShell()::getDisplay)
				.withSystemColor(IStatus.OK, "\u2714", SWT.COLOR_DARK_GREEN)
				.withSystemColor(IStatus.INFO, "\u2714", SWT.COLOR_DARK_BLUE)
				.withSystemColor(IStatus.WARNING, "\u2726", SWT.COLOR_DARK_CYAN)
				.withSystemColor(IStatus.ERROR, "\u273d", SWT.COLOR_DARK_RED)
				.withSystemColor(IStatus.CANCEL, "\u2742", SWT.COLOR_DARK_YELLOW)
				.get();
	}

}
