package ru.dorvefen.cordon.core.internal.workspace;

import org.eclipse.core.resources.IFolder;
import org.eclipse.passage.loc.internal.api.workspace.FolderHandle;

/**
 * A workspace folder, named by its file system path; the folder may not exist yet.
 */
final class WorkspaceFolderHandle implements FolderHandle {

	private final IFolder folder;

	WorkspaceFolderHandle(IFolder folder) {
		this.folder = folder;
	}

	@Override
	public String uri() {
		return folder.getLocation().toOSString();
	}

}
