/*
 * Removes from a project's build spec every command whose builder name equals the id of any given
 * builder, keeping the other commands in their order. The description is written back only when at
 * least one command was dropped; with no builders given nothing matches and nothing is written.
 */
package ru.dorvefen.etc.workspace.core.builder;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ICoreRunnable;
import org.eclipse.core.runtime.IProgressMonitor;

import ru.dorvefen.etc.equinox.common.BaseIdentity;

public final class BuilderRemove implements ICoreRunnable {

	private final IProject project;
	private final List<BuilderIdentity> builders;

	public BuilderRemove(IProject project, BuilderIdentity... builders) {
		this.project = Objects.requireNonNull(project);
		this.builders = Arrays.asList(builders);
	}

	@Override
	public final void run(IProgressMonitor monitor) throws CoreException {
		IProjectDescription description = project.getDescription();
		ICommand[] current = description.getBuildSpec();
		List<String> unwanted = builders.stream() //
				.map(BaseIdentity::id) //
				.toList();
		List<ICommand> filtered = Arrays.stream(current) //
				.filter(command -> {
					if(unwanted.contains(command.getBuilderName())) {
						return false;
					}
					return true;
				}) //
				.toList();
		// Equal sizes mean no command matched, so the project is left untouched.
		if(filtered.size() == current.length) {
			return;
		}
		description.setBuildSpec(filtered.toArray(ICommand[]::new));
		project.setDescription(description, monitor);
	}

}
