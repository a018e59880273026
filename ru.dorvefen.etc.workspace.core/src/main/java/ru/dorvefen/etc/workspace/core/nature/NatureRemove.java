/*
 * Removes natures from a project as a runnable workspace job. It reads the current nature ids,
 * keeps the requested ids that are actually present, removes them, and writes the description back
 * only when at least one was found.
 */
package ru.dorvefen.etc.workspace.core.nature;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ICoreRunnable;
import org.eclipse.core.runtime.IProgressMonitor;

public final class NatureRemove implements ICoreRunnable {

	private final List<NatureIdentity> natures;
	private final IProject project;

	public NatureRemove(IProject project, NatureIdentity... natures) {
		this.project = Objects.requireNonNull(project);
		// The varargs array is wrapped, so a call with no natures makes run a no-op.
		this.natures = Arrays.asList(natures);
	}

	@Override
	public final void run(IProgressMonitor monitor) throws CoreException {
		IProjectDescription description = project.getDescription();
		String[] natureIds = description.getNatureIds();
		List<String> existing = new ArrayList<String>(Arrays.asList(natureIds));
		List<String> excessed = natures.stream()//
						.map(NatureIdentity::id)//
						.filter(existing::contains)//
						.toList();
		// None of the requested natures is present, so the project description is not rewritten.
		if (excessed.isEmpty()) {
			return;
		}
		// removeAll drops every occurrence of each matched id from the list.
		existing.removeAll(excessed);
		description.setNatureIds(existing.toArray(String[]::new));
		project.setDescription(description, monitor);
	}
}
