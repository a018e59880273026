/*
 * Runs a list of ICoreRunnable operations in order as one JFace runnable with progress, giving
 * each operation one unit of the monitor. Cancellation becomes the InterruptedException that
 * IRunnableWithProgress callers expect, and a CoreException becomes an InvocationTargetException.
 */
package ru.dorvefen.etc.jface.operations;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ICoreRunnable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;

public final class CoreRunnableWithProgress implements IRunnableWithProgress {

	private final Display current;
	private final List<ICoreRunnable> operations;

	public CoreRunnableWithProgress(Display current, ICoreRunnable runnable) {
		this(current, Collections.singletonList(Objects.requireNonNull(runnable)));
	}

	public CoreRunnableWithProgress(Display current, ICoreRunnable... runnables) {
		this(current, Arrays.asList(runnables));
	}

	public CoreRunnableWithProgress(Display current, List<ICoreRunnable> operations) {
		this.current = current;
		// The list is copied, so later changes to the caller's list do not change what runs.
		this.operations = new ArrayList<>(operations);
	}

	@Override
	public final void run(IProgressMonitor original) throws InvocationTargetException, InterruptedException {
		// On a UI thread the monitor is wrapped so that UI events keep being dispatched while the
		// operations block that thread.
		IProgressMonitor monitor = Display.getCurrent() != null ? new DisplayProgressMonitor(current, original)
				: original;
		SubMonitor sub = SubMonitor.convert(monitor, operations.size());
		try {
			for (ICoreRunnable operation : operations) {
				operation.run(sub.split(1));
			}
		} catch (OperationCanceledException e) {
			throw new InterruptedException();
		} catch (CoreException e) {
			throw new InvocationTargetException(e);
		} finally {
			// Runs even after a failure, so no work stays allotted to operations that never
			// started.
			sub.setWorkRemaining(0);
		}
	}
}
