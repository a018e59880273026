package ru.dorvefen.etc.workspace.core;

import java.util.Objects;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;

import ru.dorvefen.etc.workspace.core.nature.NatureIdentity;

/**
 * <p>
 * This base implementation holds a reference to the project which has been
 * configured and the identity of the nature.
 * </p>
 */
public abstract class ProjectNatureBase implements IProjectNature {

	private final NatureIdentity identity;

	/**
	 * Not final because the platform assigns the project after construction, so getProject returns
	 * null until setProject is called.
	 */
	private IProject project;

	public ProjectNatureBase(NatureIdentity identity) {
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
