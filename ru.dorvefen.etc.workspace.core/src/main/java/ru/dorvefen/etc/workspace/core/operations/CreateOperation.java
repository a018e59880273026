/*
 * Creates a workspace resource of type R and returns it, reporting progress to the given monitor.
 */
package ru.dorvefen.etc.workspace.core.operations;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public interface CreateOperation<R extends IResource> {

	R create(IProgressMonitor monitor) throws CoreException;

}
