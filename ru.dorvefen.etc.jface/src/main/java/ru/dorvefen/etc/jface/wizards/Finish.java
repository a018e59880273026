/*
 * Job run on Finish; its flags go to container.run, and InterruptedException counts as
 * cancellation.
 */
package ru.dorvefen.etc.jface.wizards;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

public interface Finish {

	boolean canFork();

	boolean canCancel();

	void
			proceeed(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException;
}
