/*
 * Runs a progress-reporting task in a modal progress dialog over the given shell and reports any
 * failure as a status. The short constructor wraps an ICoreRunnable in CoreRunnableWithProgress,
 * bound to the shell's display, with fork and cancel off. The long constructor takes both flags
 * directly.
 */
package ru.dorvefen.etc.jface.operations;

import java.lang.reflect.InvocationTargetException;
import java.util.Objects;

import org.eclipse.core.runtime.ICoreRunnable;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.util.Policy;
import org.eclipse.swt.widgets.Shell;

import ru.dorvefen.etc.equinox.common.CoreExceptionAdapter;

public final class WithProgressDialog implements Runnable {

	private final Shell shell;
	private final String label;
	private final IRunnableWithProgress runnable;
	private final boolean fork;
	private final boolean cancelable;

	public WithProgressDialog(Shell shell, String label, ICoreRunnable runnable) {
		// Runs neither forked nor cancelable, so the work stays on the UI thread. The display
		// monitor inside keeps the dialog painting.
		this(shell, label, new CoreRunnableWithProgress(shell.getDisplay(), runnable), false, false);
	}

	public WithProgressDialog(Shell shell, String label, IRunnableWithProgress runnable, boolean fork,
			boolean cancelable) {
		this.shell = Objects.requireNonNull(shell);
		this.label = Objects.requireNonNull(label);
		this.runnable = Objects.requireNonNull(runnable);
		this.fork = fork;
		this.cancelable = cancelable;
	}

	public final void run() {
		try {
			// Each call builds a new dialog; fork chooses whether the runnable leaves the UI
			// thread, and cancelable whether cancel is offered.
			new ProgressMonitorDialog(shell).run(fork, cancelable, runnable);
		} catch (InvocationTargetException | InterruptedException e) {
			// Both exceptions become an IStatus through CoreExceptionAdapter, which the JFace
			// status handler shows with the label as title.
			Policy.getStatusHandler().show(new CoreExceptionAdapter().apply(e).getStatus(), label);
		}
	}
}
