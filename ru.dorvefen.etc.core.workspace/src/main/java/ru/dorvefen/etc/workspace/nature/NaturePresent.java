/*
 * Tests whether a project has the nature with the identity's id.
 */
package ru.dorvefen.etc.workspace.nature;

import java.util.Objects;
import java.util.function.Predicate;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILog;

public final class NaturePresent implements Predicate<IProject> {

	private final NatureIdentity identity;

	public NaturePresent(NatureIdentity identity) {
		this.identity = Objects.requireNonNull(identity);
	}

	@Override
	public boolean test(IProject project) {
		try {
			return project.hasNature(identity.id());
		} catch (CoreException e) {
			// A failed check is logged and reported as absent.
			ILog.get().log(e.getStatus());
			return false;
		}
	}
}
