/*
 * Appends builders to a project's build spec unless a command with the same builder id is already
 * there. The map holds one builder with its trigger settings, keyed by build kind with an on/off
 * value. run reads the description, drops builders whose id is already present, makes a command
 * for each remaining one and writes the description back only if something was added, so running
 * it again changes nothing.
 */
package ru.dorvefen.etc.workspace.core.builder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ICoreRunnable;
import org.eclipse.core.runtime.IProgressMonitor;

public final class BuilderAdd implements ICoreRunnable {

	private final IProject project;
	private final Map<BuilderIdentity, Map<Integer, Boolean>> builders;

	public BuilderAdd(IProject project, BuilderIdentity builder) {
		this(project, builder, Collections.emptyMap());
	}

	public BuilderAdd(IProject project, BuilderIdentity builder, Map<Integer, Boolean> triggers) {
		this.project = Objects.requireNonNull(project);
		// Map.of rejects a null builder or null triggers with a NullPointerException.
		builders = Map.of(builder, triggers);
	}

	@Override
	public final void run(IProgressMonitor monitor) throws CoreException {
		IProjectDescription description = project.getDescription();
		// A mutable copy is needed because new commands are appended after the existing ones,
		// which keep their order.
		List<ICommand> original = new ArrayList<>(Arrays.asList(description.getBuildSpec()));
		List<String> existing = original.stream().map(ICommand::getBuilderName).toList();
		List<ICommand> commands = builders.keySet().stream() //
				.filter(builder -> {
					if(existing.contains(builder.id())) {
						return false;
					}
					return true;
				}) //
				.map(builder -> command(description, builder)) //
				.toList();
		// Nothing new to add, so the project description is not written.
		if(commands.isEmpty()) {
			return;
		}
		original.addAll(commands);
		description.setBuildSpec(original.toArray(ICommand[]::new));
		project.setDescription(description, monitor);
	}

	private ICommand command(IProjectDescription description, BuilderIdentity builder) {
		ICommand command = description.newCommand();
		command.setBuilderName(builder.id());
		// Each entry switches one build kind on or off for the command, for example (kind, false)
		// disables that kind; an empty map leaves the command's defaults.
		Map<Integer, Boolean> triggers = Optional.ofNullable(builders.get(builder)) //
				.orElseGet(Collections::emptyMap);
		for(Map.Entry<Integer, Boolean> trigger : triggers.entrySet()) {
			command.setBuilding(trigger.getKey(), trigger.getValue());
		}
		return command;
	}

}
