/*
 * Offers git as a version control system through an OSGi declarative services component. It
 * reports the git identity from EgitCore and passes each clone request to a GitCloneRunnable for
 * the given location and directory.
 */
package ru.dorvefen.etc.egit.internal.core;

import java.io.File;

import org.eclipse.core.runtime.ICoreRunnable;
import org.osgi.service.component.annotations.Component;

import ru.dorvefen.etc.egit.core.EgitCore;
import ru.dorvefen.etc.team.registry.vcs.VcsLocation;
import ru.dorvefen.etc.team.registry.vcs.VersionControlSystem;
import ru.dorvefen.etc.team.registry.vcs.VersionControlSystemIdentity;

@Component
public final class VersionControlSystemGit implements VersionControlSystem {

	@Override
	public final VersionControlSystemIdentity identity() {
		return EgitCore.VersionControlSystems.git;
	}

	@Override
	public final ICoreRunnable clone(VcsLocation location, File directory) {
		return new GitCloneRunnable(location, directory);
	}
}
