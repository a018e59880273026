/*
 * Clones one branch of a git repository into a directory and leaves a local branch checked out; it
 * can also clone submodules. run calls perform, which clones without checkout, makes a local
 * branch from the remote branch or from a tag of the same name, checks that branch out, and does a
 * hard reset. When recursive is set, perform calls itself for each submodule in the index. Only
 * the top-level call records the repository in the EGit settings. A failure deletes the target
 * directory when it did not exist before the clone, and the error is then rethrown as a
 * CoreException.
 */
package ru.dorvefen.etc.egit.core;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Collections;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ICoreRunnable;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.egit.core.EclipseGitProgressTransformer;
import org.eclipse.egit.core.settings.GitSettings;
import org.eclipse.jgit.api.CheckoutCommand;
import org.eclipse.jgit.api.CloneCommand;
import org.eclipse.jgit.api.CreateBranchCommand;
import org.eclipse.jgit.api.CreateBranchCommand.SetupUpstreamMode;
import org.eclipse.jgit.api.Git;
import org.eclipse.jgit.api.ResetCommand;
import org.eclipse.jgit.api.ResetCommand.ResetType;
import org.eclipse.jgit.lib.ConfigConstants;
import org.eclipse.jgit.lib.Constants;
import org.eclipse.jgit.lib.Ref;
import org.eclipse.jgit.lib.Repository;
import org.eclipse.jgit.lib.StoredConfig;
import org.eclipse.jgit.submodule.SubmoduleWalk;

public final class GitClone implements ICoreRunnable {

	private final String remote = Constants.DEFAULT_REMOTE_NAME;
	/**
	 * Read once when the object is built; cloneRepository replaces a value of zero or less with
	 * 60.
	 */
	private final int timeout = GitSettings.getRemoteConnectionTimeout();

	private String location = ""; //$NON-NLS-1$
	private String remoteURI = null;
	private String branch = "master"; //$NON-NLS-1$
	private boolean recursive = false;

	/**
	 * Seeds the existed flag in perform; while that flag is false, a failure deletes the target
	 * directory. Run sets it to whether that directory is there before the clone.
	 */
	private boolean workDirExisted;

	@Override
	public final void run(IProgressMonitor monitor) throws CoreException {
		// Only the top-level call passes configure as true, so submodules are never registered as
		// separate repositories. The empty default location is the working directory.
		workDirExisted = new File(location).getAbsoluteFile().isDirectory();
		perform(true, workDirExisted, recursive, timeout, new File(location), remoteURI, branch, remote, monitor);
	}

	private static void perform(//
			boolean configure, //
			boolean existed, //
			boolean recursive, //
			int timeout, //
			File file, //
			String uri, //
			String branch, //
			String remote, //
			IProgressMonitor monitor//
	) throws CoreException {
		try {
			// The 74 units split as 50 for the clone, 1 after opening, 2 for creating and checking
			// out the branch or tag, 1 for the reset and 20 for submodules.
			final SubMonitor progress = SubMonitor.convert(monitor, 74);
			try (final Git git = cloneRepository(file, branch, remote, uri, recursive, timeout, progress.newChild(50))) {
				final Repository repository = git.getRepository();
				progress.worked(1);
				// Once the clone has returned, later failures in checkout, reset or submodules
				// keep the cloned directory instead of deleting it.
				existed = true;
				final Ref remoteBranch = findRef(repository, "refs/remotes/" + remote + "/" + branch); //$NON-NLS-1$ //$NON-NLS-2$
				final Ref tag = findRef(repository, "refs/tags/" + branch); //$NON-NLS-1$
				// A name that matches a tag but no remote branch is taken as a tag: a local branch
				// of the same name is created at the tag and checked out.
				if (remoteBranch == null && tag != null) {
					createTag(git, branch);
					progress.worked(1);
					checkoutTag(git, branch);
					progress.worked(1);
				} else {
					createBranch(git, branch, remote);
					progress.worked(1);
					checkoutBranch(git, branch);
					progress.worked(1);
				}
				resetHard(git);
				progress.worked(1);
				if (recursive) {
					// submoduleInit copies each submodule URL from .gitmodules into the repository
					// config, and getConfigUrl below reads it from there.
					git.submoduleInit().call();
					/*
					 * Step through the index to recurse into sub-modules manually.
					 */
					final SubMonitor subMonitor = progress.newChild(20);
					try (final SubmoduleWalk w = SubmoduleWalk.forIndex(repository)) {
						while (w.next()) {
							// Index entries with no path in .gitmodules, or with no URL in the
							// config, are skipped and not cloned.
							if (w.getModulesPath() == null) {
								continue;
							}
							String uriValue = w.getConfigUrl();
							if (uriValue == null) {
								continue;
							}
							try (final Repository m = w.getRepository()) {
								final File d = w.getDirectory();
								// Checked before the nested clone, so a failed submodule clone
								// deletes its directory only if that clone created it.
								final boolean directory = d.isDirectory();
								// configure is false, so submodules are not recorded in the
								// settings. recursive is true, so nested submodules are cloned
								// too. The parent's branch name is used again.
								perform(false, directory, true, timeout, d, uriValue, branch, remote, subMonitor.newChild(1));
							}
						}
					}
				}
				if (configure) {
					GitSettings.addConfiguredRepository(getDotGitPath(file));
				}
			} finally {
				// Called on the caller's monitor both on success and on failure.
				monitor.done();
			}
		} catch (Throwable e) {
			if (!existed) {
				try {
					// A failed delete is only logged, so the original clone error is still the one
					// thrown.
					deleteAll(file.toPath());
				} catch (Exception x) {
					ILog.get().error(x.getMessage(), x);
				}
			}
			// Cancellation and CoreException pass through unchanged; any other throwable is
			// wrapped in an error status.
			if (e instanceof OperationCanceledException) {
				throw (OperationCanceledException) e;
			}
			if (e instanceof CoreException) {
				throw (CoreException) e;
			}
			throw new CoreException(Status.error(e.getMessage(), e));
		}
	}

	/**
	 * Deletes files as they are visited and each directory after its contents, so directories are
	 * empty by the time they are removed. A path that does not exist is left alone, and an error
	 * while reading a directory stops the walk.
	 */
	private static void deleteAll(Path path) throws IOException {
		if (Files.exists(path)) {
			Files.walkFileTree(path, new SimpleFileVisitor<Path>() {
				@Override
				public final FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
					Files.delete(file);
					return FileVisitResult.CONTINUE;
				}

				@Override
				public final FileVisitResult postVisitDirectory(Path dir, IOException exc) throws IOException {
					if (exc == null) {
						Files.delete(dir);
						return FileVisitResult.CONTINUE;
					}
					throw exc;
				}
			});
		}
	}

	/**
	 * No checkout takes place here; the working tree is filled later by the checkout and reset in
	 * perform. Only refs/heads/<branch> is fetched. The timeout is in seconds, so a setting of 0
	 * becomes 60.
	 */
	private static Git cloneRepository(File file, String branch, String remote, String uri, boolean recursive, int timeout, IProgressMonitor monitor) throws Exception {
		final CloneCommand cmd = Git.cloneRepository();
		cmd.setNoCheckout(true);
		cmd.setURI(uri);
		cmd.setRemote(remote);
		cmd.setBranch(branch);
		cmd.setCloneAllBranches(false);
		cmd.setCloneSubmodules(recursive);
		cmd.setDirectory(file);
		cmd.setTimeout(timeout <= 0 ? 60 : timeout);
		cmd.setProgressMonitor(new EclipseGitProgressTransformer(monitor));
		cmd.setBranchesToClone(Collections.singleton("refs/heads/" + branch)); //$NON-NLS-1$
		return cmd.call();
	}

	/**
	 * For branch "main" and remote "origin", a missing local main is created tracking
	 * refs/remotes/origin/main. branch.main.rebase is set to true and saved whether or not the
	 * branch already existed.
	 */
	private static void createBranch(Git git, String branch, String remote) throws Exception {
		final Ref local = findRef(git.getRepository(), "refs/heads/" + branch); //$NON-NLS-1$
		if (local == null) {
			final CreateBranchCommand cmd = git.branchCreate();
			cmd.setUpstreamMode(SetupUpstreamMode.SET_UPSTREAM);
			cmd.setName(branch);
			cmd.setStartPoint("refs/remotes/" + remote + "/" + branch); //$NON-NLS-1$ //$NON-NLS-2$
			cmd.call();
		}
		final StoredConfig config = git.getRepository().getConfig();
		config.setBoolean(ConfigConstants.CONFIG_BRANCH_SECTION, branch, ConfigConstants.CONFIG_KEY_REBASE, true);
		config.save();
	}

	/**
	 * Like createBranch, but the local branch starts at refs/tags/<tag>, so the branch and the tag
	 * share one name.
	 */
	private static void createTag(Git git, String tag) throws Exception {
		final Repository repository = git.getRepository();
		final Ref local = findRef(repository, "refs/heads/" + tag); //$NON-NLS-1$
		if (local == null) {
			final CreateBranchCommand cmd = git.branchCreate();
			cmd.setUpstreamMode(SetupUpstreamMode.SET_UPSTREAM);
			cmd.setName(tag);
			cmd.setStartPoint("refs/tags/" + tag); //$NON-NLS-1$
			cmd.call();
		}
		final StoredConfig config = repository.getConfig();
		config.setBoolean(ConfigConstants.CONFIG_BRANCH_SECTION, tag, ConfigConstants.CONFIG_KEY_REBASE, true);
		config.save();
	}

	private static void checkoutTag(Git git, String tag) throws Exception {
		final CheckoutCommand checkout = git.checkout();
		// The full refs/heads path picks the local branch and not the tag that has the same short
		// name.
		checkout.setName("refs/heads/" + tag); //$NON-NLS-1$
		checkout.call();
	}

	private static void checkoutBranch(Git git, String branch) throws Exception {
		final CheckoutCommand cmd = git.checkout();
		cmd.setName(branch);
		cmd.call();
	}

	private static void resetHard(Git git) throws Exception {
		final ResetCommand cmd = git.reset();
		cmd.setMode(ResetType.HARD);
		cmd.call();
	}

	/**
	 * Returns null when no ref has this name.
	 */
	private static final Ref findRef(Repository repository, String name) throws IOException {
		return repository.getRefDatabase().findRef(name);
	}

	private static Path getDotGitPath(File file) {
		return new File(file, Constants.DOT_GIT).toPath();
	}
}
