/*
 * Imports a project from a prepared content folder into the workspace. First uses the given name
 * as it is, while Subsequent first looks for an unused numbered name. Both pass the name to
 * AnyNamed, which copies the content under the workspace root, reads the copied project
 * description, then creates and opens the project and applies that description.
 */
package ru.dorvefen.etc.workspace.core.project;

import java.io.File;
import java.util.Objects;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;

import ru.dorvefen.etc.equinox.io.files.CopyEverything;
import ru.dorvefen.etc.workspace.internal.core.project.Messages;

public interface ContentAlmostDelivered {

	public IProject materialized(IWorkspace workspace, File content, IProgressMonitor monitor) throws CoreException;

	public final class First implements ContentAlmostDelivered {
		private final String name;

		public First(String name) {
			this.name = Objects.requireNonNull(name);
		}

		@Override
		public final IProject materialized(IWorkspace workspace, File content, IProgressMonitor monitor)
				throws CoreException {
			return new AnyNamed(name).materialized(workspace, content, monitor);
		}
	}

	public final class Subsequent implements ContentAlmostDelivered {

		private final String name;

		public Subsequent(String name) {
			this.name = Objects.requireNonNull(name);
		}

		private String vacant(IWorkspace workspace, String base) throws CoreException {
			// Tries suffixes 1 through 126 and never the bare base name. For base "demo", if demo1
			// and demo2 exist, the result is "demo3". When all 126 names are taken, it throws.
			for (int i = 1; i < 127; i++) {
				String name = String.format("%s%d", base, i);
				if (!workspace.getRoot().getProject(name).exists()) {
					return name;
				}
			}
			throw new CoreException(Status.error(Messages.ContentAlmostDelivered_e_too_many));
		}

		@Override
		public final IProject materialized(IWorkspace workspace, File content, IProgressMonitor monitor)
				throws CoreException {
			String vacant = vacant(workspace, name);
			return new AnyNamed(vacant).materialized(workspace, content, monitor);
		}

	}

	public final class AnyNamed implements ContentAlmostDelivered {

		private final String name;

		public AnyNamed(String name) {
			this.name = Objects.requireNonNull(name);
		}

		@Override
		public final IProject materialized(IWorkspace workspace, File content, IProgressMonitor monitor)
				throws CoreException {
			// The 100 work units are split 50/20/20/10 across copying, create, open and setting
			// the description.
			SubMonitor progress = SubMonitor.convert(monitor, 100);
			IPath location = workspace.getRoot().getLocation().append(name);
			new CopyEverything(content.getAbsolutePath(), location.toFile().getAbsolutePath())
					.run(progress.split(50));
			IProject project = workspace.getRoot().getProject(name);
			// The description file is read from the copied folder, so the content must contain
			// one. If it cannot be read, a CoreException is thrown before any project is created.
			IProjectDescription description = workspace.loadProjectDescription(location.append(IProjectDescription.DESCRIPTION_FILE_NAME));
			// Created without a description, the project takes the default location under the
			// workspace root, which is where the content was copied.
			project.create(progress.split(20));
			project.open(progress.split(20));
			// Applied after open because setDescription needs a project that exists and is open.
			project.setDescription(description, progress.split(10));
			return project;
		}

	}

}
