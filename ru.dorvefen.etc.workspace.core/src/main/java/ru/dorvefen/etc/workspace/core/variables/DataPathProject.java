/*
 * Gives DataPathBase a bundle identity and preference scopes tied to one project. Data paths are
 * defined in that project's scope and looked up there first, then in the instance scope and then
 * in the default scope.
 */
package ru.dorvefen.etc.workspace.core.variables;

import java.util.Objects;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.core.runtime.preferences.InstanceScope;

import ru.dorvefen.etc.equinox.common.BundleIdentity;
import ru.dorvefen.etc.runtime.variables.DataPathBase;

public final class DataPathProject extends DataPathBase {

	private final BundleIdentity identity;

	private final IProject project;

	public DataPathProject(BundleIdentity identity, IProject project) {
		this.identity = Objects.requireNonNull(identity);
		this.project = Objects.requireNonNull(project);
	}

	@Override
	protected final BundleIdentity bundle() {
		return identity;
	}

	@Override
	protected final IScopeContext[] resolutionScopes() {
		// Order sets precedence: a project value overrides an instance value, which overrides a
		// default.
		return new IScopeContext[] { definitionScope(), InstanceScope.INSTANCE, DefaultScope.INSTANCE };
	}

	@Override
	protected final IScopeContext definitionScope() {
		// Builds a new ProjectScope on every call; nothing is cached.
		return new ProjectScope(project);
	}

}
