package ru.dorvefen.tests.workbench;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/** The perspective of the window the tests run in: views and editors are opened by the tests themselves. */
public final class EmptyPerspective implements IPerspectiveFactory {

	@Override
	public void createInitialLayout(IPageLayout layout) {
		// nothing shown; the test explorer and the Properties view get places of their own, so the
		// Properties view stays visible while the part it follows is active
		layout.addPlaceholder("ru.dorvefen.tests.explorer", IPageLayout.LEFT, 0.3f, layout.getEditorArea()); //$NON-NLS-1$
		layout.addPlaceholder(IPageLayout.ID_PROP_SHEET, IPageLayout.BOTTOM, 0.6f, layout.getEditorArea());
	}
}
