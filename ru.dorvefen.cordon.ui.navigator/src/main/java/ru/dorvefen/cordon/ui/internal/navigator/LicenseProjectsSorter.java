package ru.dorvefen.cordon.ui.internal.navigator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ViewerComparator;

import ru.dorvefen.cordon.core.internal.workspace.MetaData;

/**
 * Sorts resources according to their importance and profile of the licensing
 * tool. Licensing projects, folders and files come first, in that order, then
 * other projects, folders and files, and everything else goes after.
 *
 */
public final class LicenseProjectsSorter extends ViewerComparator {

	/**
	 * A lower category sorts first. Within one category ViewerComparator falls back to comparing
	 * labels.
	 */
	@Override
	// 1-3 -> licensing projects, folders, files
	// 11-13 -> other projects, folders, files
	// 14 -> anything else
	public int category(Object element) {
		return //
		element instanceof IProject ? //
				(licensingProject((IProject) element) ? 1 : 11)
				//
				: element instanceof IFolder ? //
						(licensingFolder((IFolder) element) ? 2 : 12) //
						: element instanceof IFile//
								? (licensingFile((IFile) element) ? 3 : 13) //
								: 14 //
		;
	}

	private boolean licensingProject(IProject project) {
		if ((new MetaData().isMeta(project) || new MetaData().isData(project))) {
			return true;
		}
		return false;
	}

	/**
	 * The name is lowercased first, so these names match in any case.
	 */
	private boolean licensingFolder(IFolder folder) {
		String name = folder.getName().toLowerCase();
		if ("features".equals(name)//$NON-NLS-1$
				|| "products".equals(name)//$NON-NLS-1$
				|| "agreements".equals(name)//$NON-NLS-1$
				|| agreementFilesFolder(folder, name)//
				|| "keys".equals(name)//$NON-NLS-1$
				|| "issued".equals(name)//$NON-NLS-1$
				|| "licenses".equals(name)//$NON-NLS-1$
				|| "users".equals(name) //$NON-NLS-1$
		) {
			return true;
		}
		return false;
	}

	private boolean agreementFilesFolder(IFolder folder, String name) {
		// Only the folder name is lowercased; the parent must be named exactly "agreements".
		if ("files".equals(name) && "agreements".equals(folder.getParent().getName())) {//$NON-NLS-1$//$NON-NLS-2$
			return true;
		}
		return false;
	}

	private boolean licensingFile(IFile file) {
		// The match is case-sensitive and looks only at the end of the name.
		return file.getName().endsWith("_xmi"); //$NON-NLS-1$
	}

}
