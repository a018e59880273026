/*
 * Appends a nature id to a project's nature list unless it is already there, and saves the
 * description with the given monitor.
 */
package ru.dorvefen.etc.workspace.nature;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ICoreRunnable;
import org.eclipse.core.runtime.IProgressMonitor;

public final class NatureAdd implements ICoreRunnable {

	private final NatureIdentity identity;
	private final IProject project;

	public NatureAdd(IProject project, NatureIdentity identity) {
		this.identity = identity;
		this.project = project;
	}

	@Override
	public void run(IProgressMonitor monitor) throws CoreException {
		String add = identity.id();
		IProjectDescription description = project.getDescription();
		String[] original = description.getNatureIds();
		// An exact string match returns without writing anything.
		for (String prevNature : original) {
			if (add.equals(prevNature)) {
				return;
			}
		}
		// The new id goes last, so [a, b] becomes [a, b, new].
		String[] modified = new String[original.length + 1];
		System.arraycopy(original, 0, modified, 0, original.length);
		modified[original.length] = add;
		description.setNatureIds(modified);
		project.setDescription(description, monitor);
	}

}
