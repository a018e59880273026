/*
 * Runs a delegate with workspace auto-building switched off and switches it back on afterwards.
 * run turns auto-build off only if it was on, and the returned flag records whether this call
 * changed it. The finally block restores auto-build only in that case, so a workspace where
 * auto-build was already off stays off.
 */
package ru.dorvefen.etc.workspace.core.builder;

import java.util.Objects;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ICoreRunnable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;

/**
 * Disables workspace auto-build while the delegate runs and restores it
 * afterwards
 */
public final class AutoBuildBypass implements ICoreRunnable {

	private final ICoreRunnable delegate;
	private final IWorkspace workspace;

	public AutoBuildBypass(ICoreRunnable delegate, IWorkspace workspace) {
		this.delegate = Objects.requireNonNull(delegate);
		this.workspace = Objects.requireNonNull(workspace);
	}

	@Override
	public final void run(IProgressMonitor m) throws CoreException {
		boolean changed = disableAutoBuild();
		try {
			delegate.run(m);
		} finally {
			// Restoring also happens when the delegate throws, and the delegate's exception still
			// propagates.
			if(changed) {
				restoreAutoBuild();
			}
		}
	}

	private boolean disableAutoBuild() {
		IWorkspaceDescription description = workspace.getDescription();
		boolean changed = description.isAutoBuilding();
		if(changed) {
			description.setAutoBuilding(false);
			try {
				workspace.setDescription(description);
			} catch (CoreException e) {
				Platform.getLog(getClass()).log(e.getStatus());
				// If the write fails, false is returned so run will not later switch auto-build
				// on.
				description.setAutoBuilding(true);
				changed = false;
			}
		}
		return changed;
	}

	/**
	 * Restore failures are only logged, so they never replace an exception thrown by the delegate.
	 */
	private void restoreAutoBuild() {
		IWorkspaceDescription description = workspace.getDescription();
		description.setAutoBuilding(true);
		try {
			workspace.setDescription(description);
		} catch (CoreException e) {
			Platform.getLog(getClass()).log(e.getStatus());
		}
	}

}
