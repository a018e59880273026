/*
 * Returns the active page of the active workbench window, or empty when no window is active or
 * that window has no active page.
 */
package ru.dorvefen.etc.ui.workbench.active;

import java.util.Optional;
import java.util.function.Supplier;

import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;

public final class ActivePage implements Supplier<Optional<IWorkbenchPage>> {

	@Override
	public final Optional<IWorkbenchPage> get() {
		return new ActiveWindow().get().map(IWorkbenchWindow::getActivePage);
	}
}
