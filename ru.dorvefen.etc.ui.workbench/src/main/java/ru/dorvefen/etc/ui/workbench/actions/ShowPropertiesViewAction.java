/*
 * Opens the workbench Properties view on a page chosen when the action runs. Its label comes from
 * the localized messages.
 */
package ru.dorvefen.etc.ui.workbench.actions;

import java.util.Objects;
import java.util.function.Supplier;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

import ru.dorvefen.etc.ui.internal.workbench.actions.Messages;

public final class ShowPropertiesViewAction extends Action {

	private final Supplier<IWorkbenchPage> page;

	public ShowPropertiesViewAction(Supplier<IWorkbenchPage> page) {
		super(Messages.ShowPropertiesViewAction_text);
		this.page = Objects.requireNonNull(page);
	}

	@Override
	public final void run() {
		try {
			// The supplier is asked on each run, so the view opens on whatever page it returns at
			// that moment.
			page.get().showView(IPageLayout.ID_PROP_SHEET);
		} catch (PartInitException e) {
			// A failure to open the view is only logged under this class's bundle; it is not
			// rethrown and not shown.
			Platform.getLog(getClass()).log(e.getStatus());
		}
	}
}
