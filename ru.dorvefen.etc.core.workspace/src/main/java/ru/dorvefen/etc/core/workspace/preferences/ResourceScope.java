/*
 * Chooses the preference scope for an object: the project scope of the resource it adapts to,
 * otherwise the instance scope.
 */
package ru.dorvefen.etc.core.workspace.preferences;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.core.runtime.preferences.InstanceScope;

public final class ResourceScope implements Supplier<IScopeContext> {

	private final Object input;

	public ResourceScope(Object input) {
		this.input = Objects.requireNonNull(input);
	}

	@Override
	public IScopeContext get() {
		// A null adapter result, or a null project such as the workspace root gives, empties the
		// Optional and selects the instance scope.
		return Optional.of(input) //
				.map(i -> Adapters.adapt(i, IResource.class)) //
				.map(IResource::getProject) //
				.map(ProjectScope::new) //
				.map(IScopeContext.class::cast) //
				.orElse(InstanceScope.INSTANCE);
	}

}
