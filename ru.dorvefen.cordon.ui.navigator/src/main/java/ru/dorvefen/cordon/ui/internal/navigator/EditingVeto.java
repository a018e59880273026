package ru.dorvefen.cordon.ui.internal.navigator;

import org.eclipse.core.resources.IFile;

/**
 * Defines the possibility to edit files
 *
 */
public /* only api */ interface EditingVeto {

	/**
	 * Decides whether the file is allowed to be edited.
	 * 
	 * @param file candidate to edit
	 * @return {@code true} iff file is allowed to be edited.
	 */
	public boolean canEdit(IFile file);

}
