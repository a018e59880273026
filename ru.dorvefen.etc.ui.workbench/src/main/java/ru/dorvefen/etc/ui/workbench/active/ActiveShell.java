/*
 * Provides a shell for dialogs: the shell of the active part's site if there is one, otherwise the
 * display's active shell, which may itself be null.
 */
package ru.dorvefen.etc.ui.workbench.active;

import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchSite;

public final class ActiveShell implements IShellProvider {

	public final Shell getShell() {
		// The bound method reference evaluates Display.getDefault() on every call, even when the
		// part's shell is found.
		return new ActivePart().get().map(IWorkbenchPart::getSite)
				.map(IWorkbenchSite::getShell)
				.orElseGet(Display.getDefault()::getActiveShell);
	}
}
