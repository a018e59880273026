/*
 * Stand-in for EMF's common UI WorkspaceResourceDialog, which no registry serves: the two static
 * choosers this product calls (UriDedication), on the platform's element tree dialog.
 */
package org.eclipse.emf.common.ui.dialogs;

import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Modal choosers of workspace files and folders. Cancel yields an empty array.
 */
public final class WorkspaceResourceDialog {

	private WorkspaceResourceDialog() {
	}

	/**
	 * Title and message may be null; filters and initial selection may be null.
	 */
	public static IFile[] openFileSelection(Shell shell, String title, String message, boolean multi,
			Object[] initialSelection, List<ViewerFilter> viewerFilters) {
		Object[] chosen = open(shell, title == null ? "Select File" : title, message, multi, initialSelection, //$NON-NLS-1$
				viewerFilters, IFile.class, null);
		return Arrays.stream(chosen).map(IFile.class::cast).toArray(IFile[]::new);
	}

	/**
	 * Offers projects and folders only.
	 */
	public static IContainer[] openFolderSelection(Shell shell, String title, String message, boolean multi,
			Object[] initialSelection, List<ViewerFilter> viewerFilters) {
		ViewerFilter containers = new ViewerFilter() {
			@Override
			public boolean select(Viewer viewer, Object parent, Object element) {
				return element instanceof IContainer;
			}
		};
		Object[] chosen = open(shell, title == null ? "Select Folder" : title, message, multi, initialSelection, //$NON-NLS-1$
				viewerFilters, IContainer.class, containers);
		return Arrays.stream(chosen).map(IContainer.class::cast).toArray(IContainer[]::new);
	}

	private static Object[] open(Shell shell, String title, String message, boolean multi, Object[] initial,
			List<ViewerFilter> filters, Class<?> kind, ViewerFilter own) {
		ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(shell, new WorkbenchLabelProvider(),
				new WorkbenchContentProvider());
		dialog.setTitle(title);
		if (message != null) {
			dialog.setMessage(message);
		}
		dialog.setAllowMultiple(multi);
		dialog.setInput(ResourcesPlugin.getWorkspace().getRoot());
		if (own != null) {
			dialog.addFilter(own);
		}
		if (filters != null) {
			filters.forEach(dialog::addFilter);
		}
		if (initial != null) {
			dialog.setInitialSelections(initial);
		}
		// OK is enabled only while everything chosen is of the asked kind (the root is no folder).
		dialog.setValidator(selection -> selection.length > 0 && Arrays.stream(selection)
				.allMatch(s -> kind.isInstance(s) && !(s instanceof IWorkspaceRoot)) //
						? Status.OK_STATUS
						: new Status(IStatus.ERROR, "org.eclipse.emf.common.ui", "")); //$NON-NLS-1$ //$NON-NLS-2$
		if (dialog.open() != Window.OK || dialog.getResult() == null) {
			return new Object[0];
		}
		return dialog.getResult();
	}

}
