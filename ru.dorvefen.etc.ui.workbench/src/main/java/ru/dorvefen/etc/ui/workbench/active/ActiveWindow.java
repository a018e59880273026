/*
 * Returns the workbench's active window, or empty when none is active, for example while no window
 * has focus.
 */
package ru.dorvefen.etc.ui.workbench.active;

import java.util.Optional;
import java.util.function.Supplier;

import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public final class ActiveWindow implements Supplier<Optional<IWorkbenchWindow>> {

	/**
	 * The workbench is fetched once, when the instance is built, so an instance can be created
	 * only where PlatformUI can return a workbench.
	 */
	private final IWorkbench workbench = PlatformUI.getWorkbench();

	@Override
	public final Optional<IWorkbenchWindow> get() {
		return Optional.ofNullable(workbench.getActiveWorkbenchWindow());
	}

}
