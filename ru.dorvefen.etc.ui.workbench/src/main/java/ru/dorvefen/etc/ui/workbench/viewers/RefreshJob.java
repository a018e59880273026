/*
 * Refreshes a filtered tree in the UI thread and then, when the filter state is non-initial,
 * expands its items depth first within a budget. Redraw of the parent is switched off for the
 * whole pass. A finally block turns redraw back on and, when nothing is selected, scrolls to the
 * first item. An interrupted expansion yields a cancel status.
 */
package ru.dorvefen.etc.ui.workbench.viewers;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.progress.WorkbenchJob;

final class RefreshJob extends WorkbenchJob {

	/**
	 * Milliseconds added to the current time to form the expansion deadline.
	 */
	private final long limit = 200;
	private final FilteredTreeBlock<?> tree;

	RefreshJob(FilteredTreeBlock<?> tree) {
		super(Messages.RefreshJob_name);
		this.tree = tree;
	}

	public IStatus runInUIThread(IProgressMonitor monitor) {
		IStatus result = null;
		if (tree.viewer().getControl().isDisposed()) {
			result = Status.CANCEL_STATUS;
		} else {
			Control control = tree.viewer().getControl().getParent();
			try {
				control.setRedraw(false);
				// Top-level expanded items are collapsed before the refresh, so any expansion
				// afterwards starts from a collapsed tree.
				for (TreeItem item : tree.viewer().getTree().getItems()) {
					if (item.getExpanded()) {
						tree.viewer().setExpandedState(item.getData(), false);
					}
				}
				tree.viewer().refresh(true);
				if (tree.nonInitial()) {
					TreeItem[] items = tree.viewer().getTree().getItems();
					long stop = limit + System.currentTimeMillis();
					boolean cancel = false;
					if (items.length > 0) {
						// The one-element array lets every recursive call share and decrement the
						// same budget.
						cancel = expand(items, monitor, stop, new int[] { numberOfVisibleItems() });
					}
					if (cancel) {
						result = Status.CANCEL_STATUS;
					}
				}
			} finally {
				TreeItem[] items = tree.viewer().getTree().getItems();
				if (items.length > 0 && tree.viewer().getTree().getSelectionCount() == 0) {
					tree.viewer().getTree().setTopItem(items[0]);
				}
				control.setRedraw(true);
			}
			if (result == null) {
				result = Status.OK_STATUS;
			}
		}
		return result;
	}

	private int numberOfVisibleItems() {
		// The budget is the number of rows that fit in the tree's height. For example, a 400-pixel
		// tree with 20-pixel rows gives 20.
		return tree.viewer().getTree().getBounds().height / tree.viewer().getTree().getItemHeight();
	}

	// expands items until both the visible item budget and the time limit are used up
	private boolean expand(TreeItem[] items, IProgressMonitor monitor, long stop, int[] left) {
		boolean canceled = false;
		for (int i = 0; !canceled && i < items.length; i++) {
			TreeItem item = items[i];
			if (monitor.isCanceled() || (left[0]-- < 0) && System.currentTimeMillis() > stop) {
				canceled = true;
			} else {
				Object data = item.getData();
				if (data != null) {
					if (!item.getExpanded()) {
						tree.viewer().setExpandedState(data, true);
					}
					if (items.length > 0) {
						canceled = expand(item.getItems(), monitor, stop, left);
					}
				}
			}
		}
		return canceled;
	}
}
