/*
 * Specializes FilteredTreeBlock for FilteredCommonViewer: the block's viewer is built together
 * with the guide composite, and the pattern filter the block uses is the one the viewer already
 * holds.
 */
package ru.dorvefen.etc.ui.navigator;

import java.util.function.Function;

import org.eclipse.swt.widgets.Composite;

import ru.dorvefen.etc.jface.viewers.FilterByPattern;
import ru.dorvefen.etc.ui.workbench.viewers.FilteredTreeBlock;

public final class FilteredCommonTree  extends FilteredTreeBlock<FilteredCommonViewer> {

	public FilteredCommonTree(Composite parent, Function<Composite, FilteredCommonViewer> factory,
			Function<Composite, Composite> guideFactory) {
		super(parent, factory, guideFactory);
	}

	@Override
	protected final FilteredCommonViewer createTreeViewer(FilteredTreeBlock<FilteredCommonViewer> parent) {
		return createTreeViewerWithGuide(parent);
	}

	@Override
	protected final FilterByPattern setupPatternFilter(FilteredCommonViewer viewer) {
		return viewer.filter();
	}

}
