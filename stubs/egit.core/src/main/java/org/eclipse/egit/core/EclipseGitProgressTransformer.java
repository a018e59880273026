/*
 * Stand-in for EGit core's EclipseGitProgressTransformer, which no registry serves: the one member
 * this product calls (GitCloneCommand).
 */
package org.eclipse.egit.core;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jgit.lib.ProgressMonitor;

/**
 * Reports JGit's progress to an Eclipse progress monitor, and JGit is cancelled with it.
 */
public final class EclipseGitProgressTransformer implements ProgressMonitor {

	private final IProgressMonitor monitor;

	public EclipseGitProgressTransformer(IProgressMonitor monitor) {
		this.monitor = monitor == null ? new NullProgressMonitor() : monitor;
	}

	@Override
	public void start(int totalTasks) {
		// tasks are reported one by one
	}

	@Override
	public void beginTask(String title, int totalWork) {
		monitor.subTask(title);
	}

	@Override
	public void update(int completed) {
		monitor.worked(completed);
	}

	@Override
	public void endTask() {
		monitor.subTask(""); //$NON-NLS-1$
	}

	@Override
	public boolean isCancelled() {
		return monitor.isCanceled();
	}

	@Override
	public void showDuration(boolean enabled) {
		// durations are not shown
	}

}
