/*
 * Adds natures to a project as a runnable workspace job. It reads the project's current nature
 * ids, appends the requested ids that are not already present after them in order, and writes the
 * description back only when something was added.
 */
package ru.dorvefen.etc.workspace.core.nature;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ICoreRunnable;
import org.eclipse.core.runtime.IProgressMonitor;

public final class NatureAdd implements ICoreRunnable {

	private final List<NatureIdentity> natures;
	private final IProject project;

	public NatureAdd(IProject project, NatureIdentity... natures) {
		this.project = Objects.requireNonNull(project);
		// The varargs array is wrapped, so a call with no natures makes run a no-op.
		this.natures = Arrays.asList(natures);
	}

	@Override
	public final void run(IProgressMonitor monitor) throws CoreException {
		IProjectDescription description = project.getDescription();
		List<String> existing = new ArrayList<String>(Arrays.asList(description.getNatureIds()));
		List<String> additions = natures.stream()//
						.map(NatureIdentity::id)//
						.filter(Predicate.not(existing::contains))//
						.toList();
		// Nothing new to add, so setDescription is skipped and the project is left untouched.
		if (additions.isEmpty()) {
			return;
		}
		existing.addAll(additions);
		// Setting the ids changes only the description object, and setDescription then applies it
		// to the project.
		description.setNatureIds(existing.toArray(String[]::new));
		project.setDescription(description, monitor);
	}
}
