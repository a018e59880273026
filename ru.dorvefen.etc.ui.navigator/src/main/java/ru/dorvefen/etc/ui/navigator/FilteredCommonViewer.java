/*
 * A CommonViewer that holds one FilterByPattern, clears it before each structural change, refresh,
 * input change or content-provider change, and forwards adapter requests to its navigator. The
 * filter field is set after the super constructor returns, then the constructor performs the
 * deferred initialization, installs a tooltip-capable label provider and activates the filter
 * whose id it receives.
 */
package ru.dorvefen.etc.ui.navigator;

import java.util.Optional;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.navigator.CommonViewer;

import ru.dorvefen.etc.jface.viewers.FilterByPattern;

public final class FilteredCommonViewer extends CommonViewer implements IAdaptable {

	/**
	 * Initialized right after the super constructor returns and before delayInit runs, so it is
	 * resolved before the constructor's filter id is activated.
	 */
	private final FilterByPattern filter = resolveFilter();

	public FilteredCommonViewer(String viewId, Composite parent, int style, String id) {
		super(viewId, parent, style);
		delayInit(id);
	}

	@Override
	public final <T> T getAdapter(Class<T> adapter) {
		// Returns null when the viewer has no navigator; otherwise defers to the navigator, which
		// for a CommonExplorer answers with the property page, the viewer or the site.
		return Optional.ofNullable(getCommonNavigator()).map(navigator -> navigator.getAdapter(adapter)).orElse(null);
	}

	private FilterByPattern resolveFilter() {
		// Takes the first visible filter that is a FilterByPattern; if none is, a new
		// FilterByPattern.Default is used instead.
		for (ViewerFilter candidate : getNavigatorContentService().getFilterService().getVisibleFilters(false)) {
			if (candidate instanceof FilterByPattern pattern) {
				return pattern;
			}
		}
		return new FilterByPattern.Default();
	}

	private void delayInit(String id) {
		// The label provider is set after super.init(), so it is the one left in place on the
		// viewer.
		super.init();
		setLabelProvider(new TooltipLabelProvider(getNavigatorContentService().createCommonLabelProvider()));
		// Activates the filter named by id, for a CommonExplorer the id of its patternFilter()
		// identity, unless it is already active.
		new FilterActivation(id, getNavigatorContentService().getFilterService()).activate();
	}

	@Override
	protected final void init() {
		// the super constructor calls this too early; initialization is done in delayInit
	}

	@Override
	public final void add(Object parentElementOrTreePath, Object childElement) {
		// Like every override below, clears the pattern filter before delegating to CommonViewer.
		resetPatternFilter();
		super.add(parentElementOrTreePath, childElement);
	}

	@Override
	public final void add(Object parentElementOrTreePath, Object... childElements) {
		resetPatternFilter();
		super.add(parentElementOrTreePath, childElements);
	}

	@Override
	protected final void inputChanged(Object input, Object oldInput) {
		resetPatternFilter();
		super.inputChanged(input, oldInput);
	}

	@Override
	public final void insert(Object parentElementOrTreePath, Object element, int position) {
		resetPatternFilter();
		super.insert(parentElementOrTreePath, element, position);
	}

	@Override
	public final void refresh() {
		resetPatternFilter();
		super.refresh();
	}

	@Override
	public final void refresh(boolean updateLabels) {
		resetPatternFilter();
		super.refresh(updateLabels);
	}

	@Override
	public final void refresh(Object element) {
		resetPatternFilter();
		super.refresh(element);
	}

	@Override
	public final void refresh(Object element, boolean updateLabels) {
		resetPatternFilter();
		super.refresh(element, updateLabels);
	}

	@Override
	public final void remove(Object element) {
		resetPatternFilter();
		super.remove(element);
	}

	@Override
	public final void remove(Object parentElementOrTreePath, Object... childElements) {
		resetPatternFilter();
		super.remove(parentElementOrTreePath, childElements);
	}

	@Override
	public final void remove(Object... elements) {
		resetPatternFilter();
		super.remove(elements);
	}

	@Override
	public final void replace(Object parentElementOrTreePath, int index, Object element) {
		resetPatternFilter();
		super.replace(parentElementOrTreePath, index, element);
	}

	@Override
	public final void setChildCount(Object element, int count) {
		resetPatternFilter();
		super.setChildCount(element, count);
	}

	@Override
	public final void setContentProvider(IContentProvider provider) {
		resetPatternFilter();
		super.setContentProvider(provider);
	}

	@Override
	public final void setHasChildren(Object element, boolean hasChildren) {
		resetPatternFilter();
		super.setHasChildren(element, hasChildren);
	}

	private void resetPatternFilter() {
		filter.clear();
	}

	/**
	 * Returns the same instance FilteredCommonTree gives its block as the pattern filter.
	 */
	public final FilterByPattern filter() {
		return filter;
	}

}
