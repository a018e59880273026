/*
 * Clones the repository described by a VcsLocation into a given directory. run builds a clone
 * command from the location's URL and branch, runs it, closes the returned Git handle at once and
 * turns a GitAPIException into a CoreException naming both location and directory.
 */
package ru.dorvefen.etc.egit.internal.core;

import java.io.File;
import java.util.Objects;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ICoreRunnable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jgit.api.CloneCommand;
import org.eclipse.jgit.api.errors.GitAPIException;
import org.eclipse.osgi.util.NLS;

import ru.dorvefen.etc.egit.core.GitCloneCommand;
import ru.dorvefen.etc.team.registry.vcs.VcsLocation;

final class GitCloneRunnable implements ICoreRunnable {

	private final VcsLocation location;
	private final File directory;

	GitCloneRunnable(VcsLocation location, File directory) {
		// Null arguments fail here, at construction, rather than later inside run.
		this.location = Objects.requireNonNull(location);
		this.directory = Objects.requireNonNull(directory);
	}

	@Override
	public final void run(IProgressMonitor monitor) throws CoreException {

		try {

			final String url = location.url();
			final String branch = location.branch();

			// The timeout is fixed at 60 seconds, and checkout is on because get enables it.
			final CloneCommand cmd = new GitCloneCommand(monitor) //
					.fromRemote(url, branch) //
					.intoDirectory(directory) //
					.withTimeout(60) //
					.get();
			// Closing the returned Git releases the repository handle; the cloned files remain on
			// disk.
			cmd.call().close();

		} catch (GitAPIException e) {
			// Only GitAPIException is wrapped; runtime exceptions pass through unchanged.
			throw new CoreException(Status.error(NLS.bind(Messages.GitCloneRunnable_e_clone, location, directory), e));
		}

	}

}
