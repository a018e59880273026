/*
 * A generic wizard finish. At finish time it applies the operation factory to the wizard, so the
 * operation is built from the wizard's current state. It runs the resulting workspace operation
 * through the workbench operation history, which makes it undoable. The fork and cancel flags are
 * fixed at construction and simply reported back. An ExecutionException comes out as an
 * InvocationTargetException, and the monitor is marked done in every case.
 */
package ru.dorvefen.etc.ui.workspace.wizards;

import java.lang.reflect.InvocationTargetException;
import java.util.Objects;
import java.util.function.Function;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.undo.WorkspaceUndoUtil;

import ru.dorvefen.etc.jface.wizards.BaseWizard;
import ru.dorvefen.etc.jface.wizards.Finish;
import ru.dorvefen.etc.workspace.core.operations.BaseWorkspaceOperation;
import ru.dorvefen.etc.workspace.core.operations.StateProject;

public final class FinishWorkspaceOperation<S extends StateProject, W extends BaseWizard<S>> implements Finish {

	private final W wizard;
	private final Function<W, BaseWorkspaceOperation> operation;
	private final boolean fork;
	private final boolean cancel;

	public FinishWorkspaceOperation(W wizard, Function<W, BaseWorkspaceOperation> operation, boolean fork,
			boolean cancel) {
		this.wizard = Objects.requireNonNull(wizard);
		this.operation = Objects.requireNonNull(operation);
		this.fork = fork;
		this.cancel = cancel;
	}

	@Override
	public final boolean canFork() {
		return fork;
	}

	@Override
	public final boolean canCancel() {
		return cancel;
	}

	@Override
	public final void proceeed(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		SubMonitor subMonitor = SubMonitor.convert(monitor);
		try {
			// The factory is called on every run, so each run gets a fresh operation.
			PlatformUI.getWorkbench().getOperationSupport().getOperationHistory().execute(operation.apply(wizard),
					subMonitor, WorkspaceUndoUtil.getUIInfoAdapter(wizard.getShell()));
		} catch (ExecutionException ee) {
			throw new InvocationTargetException(ee);
		} finally {
			// In finally so the monitor is finished on both success and failure.
			subMonitor.setWorkRemaining(0);
		}
	}

}
