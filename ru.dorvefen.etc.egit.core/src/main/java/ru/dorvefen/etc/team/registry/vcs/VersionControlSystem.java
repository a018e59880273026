package ru.dorvefen.etc.team.registry.vcs;

import java.io.File;

import org.eclipse.core.runtime.ICoreRunnable;

/**
 * A kind of version control system, offered as a service.
 */
public interface VersionControlSystem {

	VersionControlSystemIdentity identity();

	/**
	 * Nothing happens until the returned runnable is run.
	 */
	ICoreRunnable clone(VcsLocation location, File directory);

}
