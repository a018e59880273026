/*
 * Returns the active part of the active workbench page, which is read through the page's part
 * service; the result is empty whenever any link in that chain is missing.
 */
package ru.dorvefen.etc.ui.workbench.active;

import java.util.Optional;
import java.util.function.Supplier;

import org.eclipse.ui.IPartService;
import org.eclipse.ui.IWorkbenchPart;

public final class ActivePart implements Supplier<Optional<IWorkbenchPart>> {

	@Override
	public final Optional<IWorkbenchPart> get() {
		return new ActivePage().get().map(IPartService::getActivePart);
	}
}
