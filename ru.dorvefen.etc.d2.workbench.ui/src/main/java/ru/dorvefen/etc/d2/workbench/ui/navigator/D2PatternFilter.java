/*
 * Navigator pattern filter that always shows pending-update placeholder elements and otherwise
 * leaves visibility and element text to the base filter's defaults.
 */
package ru.dorvefen.etc.d2.workbench.ui.navigator;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.progress.PendingUpdateAdapter;

import ru.dorvefen.etc.jface.viewers.FilterByPattern;

public final class D2PatternFilter extends FilterByPattern {

	@Override
	protected final boolean elementVisible(Viewer viewer, Object element) {
		if (element instanceof PendingUpdateAdapter) {
			return true;
		}
		return defaultVisible(viewer, element);
	}

	@Override
	protected final String elementText(Viewer viewer, Object element) {
		return defaultText(viewer, element);
	}
}
