/*
 * Stand-in for EMF's edit UI CollapseAllAction, which no registry serves (BaseActionBarContributor):
 * collapses the whole tree of the active part's viewer.
 */
package org.eclipse.emf.edit.ui.action;

import org.eclipse.jface.viewers.AbstractTreeViewer;

/**
 * Enabled for a part that is an IViewerProvider with a tree viewer.
 */
public final class CollapseAllAction extends PartAction {

	public CollapseAllAction() {
		super(Domains.text("_UI_CollapseAll_menu_item")); //$NON-NLS-1$
	}

	@Override
	boolean applies() {
		return ExpandAllAction.tree(part) != null;
	}

	@Override
	public void run() {
		AbstractTreeViewer tree = ExpandAllAction.tree(part);
		if (tree != null) {
			tree.collapseAll();
		}
	}

}
