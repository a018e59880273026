/*
 * Stand-in for EMF's edit UI ExpandAllAction, which no registry serves (BaseActionBarContributor):
 * expands the whole tree of the active part's viewer.
 */
package org.eclipse.emf.edit.ui.action;

import org.eclipse.emf.common.ui.viewer.IViewerProvider;
import org.eclipse.jface.viewers.AbstractTreeViewer;

/**
 * Enabled for a part that is an IViewerProvider with a tree viewer.
 */
public final class ExpandAllAction extends PartAction {

	public ExpandAllAction() {
		super(Domains.text("_UI_ExpandAll_menu_item")); //$NON-NLS-1$
	}

	@Override
	boolean applies() {
		return tree(part) != null;
	}

	@Override
	public void run() {
		AbstractTreeViewer tree = tree(part);
		if (tree != null) {
			tree.expandAll();
		}
	}

	static AbstractTreeViewer tree(Object part) {
		return part instanceof IViewerProvider provider && provider.getViewer() instanceof AbstractTreeViewer tree
				? tree
				: null;
	}

}
