/*
 * Puts a builder into a project's build spec unless a command with the same builder name is
 * already there.
 */
package ru.dorvefen.etc.workspace.builder;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ICoreRunnable;
import org.eclipse.core.runtime.IProgressMonitor;

public final class BuilderAdd implements ICoreRunnable {

	private final BuilderIdentity identity;
	private final IProject project;

	public BuilderAdd(IProject project, BuilderIdentity identity) {
		this.identity = identity;
		this.project = project;
	}

	@Override
	public void run(IProgressMonitor monitor) throws CoreException {
		String add = identity.id();
		IProjectDescription description = project.getDescription();
		ICommand[] original = description.getBuildSpec();
		// A match by builder name returns at once, and the description is not saved.
		for (ICommand command : original) {
			if (command.getBuilderName().equals(add)) {
				return;
			}
		}
		ICommand command = description.newCommand();
		command.setBuilderName(add);
		// the new builder goes first in the build spec
		ICommand[] modified = new ICommand[original.length + 1];
		// The existing commands shift one place right, so [A, B] becomes [new, A, B].
		System.arraycopy(original, 0, modified, 1, original.length);
		modified[0] = command;
		description.setBuildSpec(modified);
		// Saved with a null monitor, so the monitor given to run gets no progress.
		project.setDescription(description, null);
	}

}
