/*
 * Wraps one workspace IFile and a ResourceType as a ResourceHandle that can address, read and
 * write the file. Reading and writing go through the Eclipse resource API. Core and I/O failures
 * are rethrown as LicensingException carrying the file's workspace path.
 */
package ru.dorvefen.cordon.core.internal.workspace;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.passage.lic.api.LicensingException;
import org.eclipse.passage.loc.internal.api.workspace.ResourceHandle;
import org.eclipse.passage.loc.internal.api.workspace.ResourceType;

/**
 * A workspace file of the given type; the file may not exist yet.
 */
final class WorkspaceResourceHandle implements ResourceHandle {

	private final ResourceType type;
	private final IFile file;

	WorkspaceResourceHandle(ResourceType type, IFile file) {
		this.type = type;
		this.file = file;
	}

	@Override
	public ResourceType type() {
		return type;
	}

	@Override
	public URI uri() {
		// Builds a platform resource URI from the full workspace path; for example
		// /p-meta/keys/a.pub becomes platform:/resource/p-meta/keys/a.pub, and true asks for the
		// segments to be encoded.
		return URI.createPlatformResourceURI(file.getFullPath().toString(), true);
	}

	@Override
	public byte[] content() throws LicensingException {
		// force=true reads even when the file is out of sync with the file system;
		// try-with-resources closes the stream on every path.
		try (InputStream input = file.getContents(true)) {
			return input.readAllBytes();
		} catch (CoreException | IOException e) {
			throw new LicensingException(file.getFullPath().toString(), e);
		}
	}

	/**
	 * Creates the file with its missing folders, or replaces its content.
	 */
	@Override
	public void write(byte[] content) throws LicensingException {
		try {
			// Parent folders are created first, because IFile.create fails when its folder is
			// missing.
			folders(file.getParent());
			if (file.exists()) {
				file.setContents(new ByteArrayInputStream(content), true, false, null);
			} else {
				file.create(new ByteArrayInputStream(content), true, null);
			}
		} catch (CoreException e) {
			throw new LicensingException(file.getFullPath().toString(), e);
		}
	}

	private void folders(IContainer container) throws CoreException {
		// Recurses up to the first existing folder, or to the project, which is not an IFolder. It
		// then creates the missing folders top-down, parents before children.
		if (container instanceof IFolder folder && !folder.exists()) {
			folders(folder.getParent());
			folder.create(true, true, null);
		}
	}

}
