/*
 * Base for Eclipse project natures that pairs a fixed identity, set at construction, with the
 * project the platform assigns through setProject; getProject returns null before that call.
 */
package ru.dorvefen.etc.core.workspace;

import java.util.Objects;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;

public abstract class BaseProjectNature implements IProjectNature {

	private final NatureIdentity identity;
	private IProject project;

	public BaseProjectNature(NatureIdentity identity) {
		// A null identity throws NullPointerException here.
		this.identity = Objects.requireNonNull(identity);
	}

	@Override
	public final IProject getProject() {
		return project;
	}

	@Override
	public final void setProject(IProject project) {
		this.project = project;
	}

	public final NatureIdentity identity() {
		return identity;
	}

}
