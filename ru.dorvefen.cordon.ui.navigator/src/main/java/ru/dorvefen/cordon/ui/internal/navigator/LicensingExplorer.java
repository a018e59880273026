/*
 * Licensing navigator view whose tree sits inside a filtered block with a guide panel and is
 * rooted at the workspace root. FilteredCommonTree builds the common viewer by calling back
 * createFilteredViewer for the tree and creatGuideComposite for a button panel that holds one
 * import action. The viewer is tied to this view's site id and to the workspace pattern filter id.
 */
package ru.dorvefen.cordon.ui.internal.navigator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.ui.navigator.CommonViewer;

import ru.dorvefen.etc.ui.navigator.CommonFilterIdentity;
import ru.dorvefen.etc.ui.navigator.FilteredCommonTree;
import ru.dorvefen.etc.ui.navigator.FilteredCommonViewer;
import ru.dorvefen.etc.ui.navigator.controls.GuideButtons;
import ru.dorvefen.etc.ui.workbench.viewers.FilteredTreeBlock;
import ru.dorvefen.etc.ui.workspace.UiWorkspace;
import ru.dorvefen.etc.ui.workspace.actions.ImportAction;

public final class LicensingExplorer extends CommonNavigator {

	@Override
	protected final CommonViewer createCommonViewerObject(Composite parent) {
		FilteredTreeBlock<FilteredCommonViewer> filtered = new FilteredCommonTree(parent, this::createFilteredViewer,
				this::creatGuideComposite);
		// Grabbing in both directions lets the block fill the view.
		GridDataFactory.fillDefaults().grab(true, true).applyTo(filtered);
		// The navigator receives only the inner viewer, while the surrounding block keeps the
		// filter and guide controls.
		return filtered.viewer();
	}

	@Override
	protected Object getInitialInput() {
		return ResourcesPlugin.getWorkspace().getRoot();
	}

	private CommonFilterIdentity patternFilter() {
		return UiWorkspace.CommonFilters.pattern;
	}

	private Composite creatGuideComposite(Composite parent) {
		return new GuideButtons(createActions()).create(parent);
	}

	private List<IAction> createActions() {
		List<IAction> actions = new ArrayList<>();
		actions.add(new ImportAction());
		return actions;
	}

	private FilteredCommonViewer createFilteredViewer(Composite parent) {
		return new FilteredCommonViewer(getViewSite().getId(), parent, treeStyle(), patternFilter().id());
	}

	private int treeStyle() {
		// MULTI lets several resources be selected at once, and both scroll bars are requested.
		return SWT.V_SCROLL | SWT.H_SCROLL | SWT.MULTI;
	}

}
