/*
 * Stand-in for EMF's edit UI ValidateAction, which no registry serves (BaseActionBarContributor):
 * EMF's Diagnostician on the selected objects, the result in a dialog.
 */
package org.eclipse.emf.edit.ui.action;

import java.util.List;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.Diagnostician;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Shell;

/**
 * Enabled while the selection holds only model objects.
 */
public final class ValidateAction extends PartAction implements ISelectionChangedListener {

	private List<?> selected = List.of();

	public ValidateAction() {
		super(Domains.text("_UI_Validate_menu_item")); //$NON-NLS-1$
	}

	@Override
	public void selectionChanged(SelectionChangedEvent event) {
		updateSelection(event.getSelection() instanceof IStructuredSelection structured ? structured
				: StructuredSelection.EMPTY);
	}

	public boolean updateSelection(IStructuredSelection selection) {
		selected = selection.toList();
		update();
		return isEnabled();
	}

	@Override
	boolean applies() {
		return !selected.isEmpty() && selected.stream().allMatch(EObject.class::isInstance);
	}

	@Override
	public void run() {
		if (part == null || !applies()) {
			return;
		}
		BasicDiagnostic result = new BasicDiagnostic();
		// This stub validates each selected object on its own and, unlike EMF's action, does not
		// filter out descendants, so a child selected along with its container is validated twice.
		BusyIndicator.showWhile(part.getSite().getShell().getDisplay(),
				() -> selected.forEach(o -> result.add(Diagnostician.INSTANCE.validate((EObject) o))));
		Shell shell = part.getSite().getShell();
		String title = Domains.text("_UI_ValidationResults_title"); //$NON-NLS-1$
		if (result.getSeverity() == Diagnostic.OK) {
			MessageDialog.openInformation(shell, title, Domains.text("_UI_ValidationOK_message")); //$NON-NLS-1$
		} else {
			ErrorDialog.openError(shell, title, Domains.text("_UI_ValidationProblems_message"), //$NON-NLS-1$
					BasicDiagnostic.toIStatus(result));
		}
	}

}
