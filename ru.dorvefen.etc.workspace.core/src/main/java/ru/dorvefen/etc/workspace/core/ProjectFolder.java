/*
 * Names a folder by a path relative to a container without touching the workspace until ensure is
 * called, which returns the folder handle and creates the folder first only when it does not exist
 * yet.
 */
package ru.dorvefen.etc.workspace.core;

import java.util.Objects;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

/**
 * <p>
 *  Logical def reference  to the future folder in some container.
 * </p>
 */
public final class ProjectFolder {

	private final IContainer container;
	private final IPath path;
	
	/**
	 * The string is parsed into a path, so "src/gen" becomes a relative path of two segments under
	 * the container.
	 */
	public ProjectFolder(IContainer container, String path) {
		this(container, new Path(path));
	}
	
	public ProjectFolder(IContainer container, IPath path) {
		this.container = Objects.requireNonNull(container, "ProjectFolder::container"); //$NON-NLS-1$
		this.path = Objects.requireNonNull(path, "ProjectFolder::path");                //$NON-NLS-1$
	}
	
	public final IFolder ensure(IProgressMonitor monitor) throws CoreException {
		IFolder folder;
		// A handle is returned whether or not the folder exists, so repeated calls return the same
		// folder without creating it twice.
		if(!(folder = container.getFolder(path)).exists()) {
			folder.create(IResource.NONE, true, monitor);
		}		
		return folder;
	}
}
