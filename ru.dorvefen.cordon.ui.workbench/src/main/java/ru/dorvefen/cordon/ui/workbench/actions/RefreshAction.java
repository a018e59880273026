/*
 * Refreshes the viewer of whichever editor the supplier gives at call time. It is enabled only
 * when that editor exists and implements IViewerProvider. run checks this again and does nothing
 * for a null viewer.
 */
package ru.dorvefen.cordon.ui.workbench.actions;

import java.util.Optional;
import java.util.function.Supplier;

import org.eclipse.emf.common.ui.viewer.IViewerProvider;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.IEditorPart;

import ru.dorvefen.cordon.ui.internal.workbench.Messages;

final class RefreshAction extends Action {

	private final Supplier<Optional<IEditorPart>> editor;

	public RefreshAction(Supplier<Optional<IEditorPart>> editor) {
		super(Messages.BaseActionBarContributor_refresh_text);
		this.editor = editor;
	}

	@Override
	public boolean isEnabled() {
		return editor.get().map(IViewerProvider.class::isInstance).orElse(false);
	}

	@Override
	public void run() {
		if (!isEnabled()) {
			return;
		}
		Viewer viewer = ((IViewerProvider) editor.get().get()).getViewer();
		if (viewer != null) {
			viewer.refresh();
		}
	}
}
