/*
 * Predicate that tells whether an accessible project has a given nature.
 */
package ru.dorvefen.etc.workspace.core.nature;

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
	public final boolean test(IProject project) {
		// Closed or missing projects cannot be queried for natures, so they count as lacking it.
		if (!project.isAccessible()) {
			return false;
		}
		try {
			return project.hasNature(identity.id());
		} catch (CoreException e) {
			// A failed query is logged and treated as absent, because test cannot throw checked
			// exceptions.
			ILog.get().log(e.getStatus());
			return false;
		}
	}
}
