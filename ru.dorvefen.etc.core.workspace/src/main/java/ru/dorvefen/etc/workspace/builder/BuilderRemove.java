/*
 * Drops a builder from a project's build spec by matching builder names against the identity's id,
 * and saves the description only when something was removed.
 */
package ru.dorvefen.etc.workspace.builder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ICoreRunnable;
import org.eclipse.core.runtime.IProgressMonitor;

public final class BuilderRemove implements ICoreRunnable {

	private final BuilderIdentity identity;
	private final IProject project;

	public BuilderRemove(IProject project, BuilderIdentity identity) {
		this.identity = identity;
		this.project = project;
	}

	@Override
	public void run(IProgressMonitor monitor) throws CoreException {
		IProjectDescription description = project.getDescription();
		ICommand[] original = description.getBuildSpec();
		List<ICommand> modified = new ArrayList<>(Arrays.asList(original));
		// Walks the untouched array while editing the copy, then returns after the first match, so
		// any later commands with the same name stay.
		for (ICommand command : original) {
			if (command.getBuilderName().equals(identity.id())) {
				// Removes the same command instance that the loop found in the original array.
				modified.remove(command);
				description.setBuildSpec(modified.toArray(new ICommand[modified.size()]));
				project.setDescription(description, monitor);
				return;
			}
		}
	}
}
