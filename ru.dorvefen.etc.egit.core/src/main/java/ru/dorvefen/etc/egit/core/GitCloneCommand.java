/*
 * Builds a JGit clone command through chained setters and hands it out from get, which turns
 * checkout on and attaches the progress monitor.
 */
package ru.dorvefen.etc.egit.core;

import java.io.File;
import java.util.Collections;
import java.util.function.Supplier;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.egit.core.EclipseGitProgressTransformer;
import org.eclipse.jgit.api.CloneCommand;
import org.eclipse.jgit.api.Git;

public final class GitCloneCommand implements Supplier<CloneCommand> {

	private final IProgressMonitor monitor;
	private final CloneCommand command;

	public GitCloneCommand(IProgressMonitor monitor) {
		// One command is created per instance, and each setter changes it in place, so the order
		// of calls does not matter before get.
		this.command = Git.cloneRepository();
		this.monitor = monitor;
	}

	@Override
	public final CloneCommand get() {
		// Checkout is forced on every time get is called, and each call wraps the monitor in a new
		// progress transformer.
		command.setNoCheckout(false);
		command.setProgressMonitor(new EclipseGitProgressTransformer(monitor));
		return command;
	}

	public final GitCloneCommand fromRemote(String url, String branch) {
		command.setURI(url);
		command.setBranch(branch);
		// Only the named branch's head is fetched.
		command.setBranchesToClone(Collections.singleton("refs/heads/" + branch)); //$NON-NLS-1$
		return this;
	}

	public final GitCloneCommand intoDirectory(File directory) {
		command.setDirectory(directory);
		return this;
	}

	public final GitCloneCommand withTimeout(int timeout) {
		command.setTimeout(timeout);
		return this;
	}

	public final GitCloneCommand cloneSubmodules() {
		command.setCloneSubmodules(true);
		return this;
	}

}
