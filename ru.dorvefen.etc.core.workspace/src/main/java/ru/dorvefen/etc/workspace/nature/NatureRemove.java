/*
 * Takes a nature id out of a project's nature list and saves the description with the given
 * monitor.
 */
package ru.dorvefen.etc.workspace.nature;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ICoreRunnable;
import org.eclipse.core.runtime.IProgressMonitor;

public final class NatureRemove implements ICoreRunnable {

	private final NatureIdentity identity;
	private final IProject project;

	public NatureRemove(IProject project, NatureIdentity identity) {
		this.identity = identity;
		this.project = project;
	}

	@Override
	public void run(IProgressMonitor monitor) throws CoreException {
		IProjectDescription description = project.getDescription();
		String[] original = description.getNatureIds();
		List<String> modified = new ArrayList<>(Arrays.asList(original));
		// Only the first equal id is removed.
		modified.remove(identity.id());
		description.setNatureIds(modified.toArray(i -> new String[i]));
		// The description is written even when the id was not present and the list is unchanged.
		project.setDescription(description, monitor);
	}

}
