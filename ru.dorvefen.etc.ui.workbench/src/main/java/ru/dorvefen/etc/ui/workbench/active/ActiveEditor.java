/*
 * Returns the editor that is active in the active page of the active workbench window, or empty if
 * there is no window, page or editor.
 */
package ru.dorvefen.etc.ui.workbench.active;

import java.util.Optional;
import java.util.function.Supplier;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;

public final class ActiveEditor implements Supplier<Optional<IEditorPart>> {

	@Override
	public final Optional<IEditorPart> get() {
		return new ActivePage().get().map(IWorkbenchPage::getActiveEditor);
	}
}
