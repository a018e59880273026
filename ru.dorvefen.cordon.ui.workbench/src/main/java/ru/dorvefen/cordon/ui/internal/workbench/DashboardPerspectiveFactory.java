/*
 * Builds the dashboard perspective's starting layout around a visible editor area. The layout has
 * three folders: an explorer folder on the left, a property sheet folder on the right and a
 * message folder below. The left and right folders each hold one view that cannot be closed or
 * moved. The bottom folder opens empty, keeping places for the problems and progress views, which
 * appear there once opened.
 */
package ru.dorvefen.cordon.ui.internal.workbench;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;
import org.eclipse.ui.IViewLayout;

import ru.dorvefen.cordon.ui.workbench.CordonUiWorkbench;
import ru.dorvefen.cordon.ui.workbench.viewers.LicensingExplorerId;

public final class DashboardPerspectiveFactory implements IPerspectiveFactory {

	public void createInitialLayout(IPageLayout layout) {

		layout.setEditorAreaVisible(true);
		layout.addPerspectiveShortcut(CordonUiWorkbench.Perspectives.dashboard.id());

		String explorers = "explore"; //$NON-NLS-1$
		// Each folder is cut from the editor area as it stands at that call, so the later right
		// and bottom splits divide what the earlier folders left.
		IFolderLayout left = layout.createFolder(explorers, IPageLayout.LEFT, 0.3f, layout.getEditorArea());
		addUnmovableView(layout, left, new LicensingExplorerId().get());

		String properties = "properties"; //$NON-NLS-1$
		IFolderLayout right = layout.createFolder(properties, IPageLayout.RIGHT, 0.6f, layout.getEditorArea());
		addUnmovableView(layout, right, IPageLayout.ID_PROP_SHEET);

		String messages = "messages"; //$NON-NLS-1$
		IFolderLayout bottom = layout.createFolder(messages, IPageLayout.BOTTOM, 0.6f, layout.getEditorArea());
		bottom.addPlaceholder(IPageLayout.ID_PROBLEM_VIEW);
		bottom.addPlaceholder("org.eclipse.ui.views.ProgressView"); //$NON-NLS-1$
	}

	private void addUnmovableView(IPageLayout layout, IFolderLayout folder, String id) {
		folder.addView(id);
		IViewLayout view = layout.getViewLayout(id);
		view.setCloseable(false);
		view.setMoveable(false);
	}
}
