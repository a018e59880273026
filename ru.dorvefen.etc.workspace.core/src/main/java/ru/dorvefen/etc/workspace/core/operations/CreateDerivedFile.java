package ru.dorvefen.etc.workspace.core.operations;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Objects;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceStatus;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * Create file in namespace (workspace), which is located in filesystem, and mark it as derived
 */
public final class CreateDerivedFile implements CreateOperation<IFile> {

	private final IWorkspace workspace;
	private final IPath path;

	public CreateDerivedFile(IWorkspace workspace, IPath path) {
		this.workspace = Objects.requireNonNull(workspace);
		this.path = Objects.requireNonNull(path);
	}

	@Override
	public final IFile create(IProgressMonitor monitor) throws CoreException {
		// Three ticks: create or refresh, then mark derived.
		SubMonitor progress = SubMonitor.convert(monitor, 3);

		IWorkspaceRoot root = workspace.getRoot();
		// A location outside the workspace yields null; the path is then taken as a full workspace
		// path.
		IFile created = root.getFileForLocation(path);
		if (created == null) {
			created = root.getFile(path);
		}
		// The file is created empty.
		InputStream empty = new ByteArrayInputStream(new byte[0]);
		try {
			created.create(empty, false, progress.split(1));
			// Avoids a second resource change when the file is already derived.
			if (!created.isDerived()) {
				created.setDerived(true, progress.split(1));
			}
		} catch (CoreException e) {
			// the file is already there: sync it with the filesystem instead, and mark it derived too
			if (e.getStatus().getCode() == IResourceStatus.PATH_OCCUPIED) {
				created.refreshLocal(IResource.DEPTH_ZERO, progress.split(1));
				if (!created.isDerived()) {
					created.setDerived(true, progress.split(1));
				}
			} else {
				throw e;
			}
		} finally {
			// Consumes the remaining ticks whichever branch ran, including on rethrow.
			progress.setWorkRemaining(0);
		}
		return created;
	}

}
