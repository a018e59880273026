/*
 * Declares one boolean check, made per Eclipse workspace file, on whether editing is prohibited.
 */
package ru.dorvefen.cordon.core.workspace;

import org.eclipse.core.resources.IFile;

public interface IFileEditingVeto {

	boolean editingProhibited(IFile file);

}
