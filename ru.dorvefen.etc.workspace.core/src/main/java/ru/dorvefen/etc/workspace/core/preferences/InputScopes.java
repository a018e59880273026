/*
 * Builds the scope search order for a resource: its project scope followed by the instance scope,
 * or the instance scope alone when the resource has no project, as with the workspace root.
 */
package ru.dorvefen.etc.workspace.core.preferences;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.core.runtime.preferences.InstanceScope;

public final class InputScopes implements Supplier<IScopeContext[]> {

	private final IResource resource;

	public InputScopes(IResource resource) {
		this.resource = Objects.requireNonNull(resource);
	}

	@Override
	public final IScopeContext[] get() {
		return Optional.ofNullable(resource.getProject())
				.map(this::appendInstance)
				.orElseGet(this::instanceScope);
	}

	private IScopeContext[] appendInstance(IProject project) {
		// Order matters because the preference service searches contexts in array order, so values
		// set for the project win over values set for the instance.
		return new IScopeContext[] { new ProjectScope(project), InstanceScope.INSTANCE };
	}

	private IScopeContext[] instanceScope() {
		return new IScopeContext[] { InstanceScope.INSTANCE };
	}

}
