/*
 * Finishes a project wizard by running an undoable project-creation operation through the
 * workbench operation history. The operation is built from the state's project description and
 * labeled with the wizard window title. It may run forked and cannot be cancelled. An
 * ExecutionException is rethrown wrapped in InvocationTargetException.
 */
package ru.dorvefen.etc.ui.workspace.wizards;

import java.lang.reflect.InvocationTargetException;
import java.util.Objects;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.undo.CreateProjectOperation;
import org.eclipse.ui.ide.undo.WorkspaceUndoUtil;

import ru.dorvefen.etc.jface.wizards.BaseWizard;
import ru.dorvefen.etc.jface.wizards.Finish;
import ru.dorvefen.etc.workspace.core.operations.StateProjectCreate;

public final class CreateProjectFinish implements Finish {

	private final BaseWizard<? extends StateProjectCreate> wizard;

	public CreateProjectFinish(BaseWizard<? extends StateProjectCreate> wizard) {
		this.wizard = Objects.requireNonNull(wizard);
	}

	@Override
	public final boolean canFork() {
		return true;
	}

	@Override
	public final boolean canCancel() {
		return false;
	}

	@Override
	public final void proceeed(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		SubMonitor subMonitor = SubMonitor.convert(monitor);
		try {
			// The UI info adapter for the wizard shell lets the operation parent any prompt or
			// error dialog on the wizard.
			PlatformUI.getWorkbench().getOperationSupport().getOperationHistory().execute(
					new CreateProjectOperation(wizard.state().projectDescription(), wizard.getWindowTitle()), subMonitor,
					WorkspaceUndoUtil.getUIInfoAdapter(wizard.getShell()));
		} catch (ExecutionException ee) {
			throw new InvocationTargetException(ee);
		} finally {
			// Placed in finally so the monitor is marked done whether execution succeeds or
			// throws.
			subMonitor.setWorkRemaining(0);
		}
	}
}
