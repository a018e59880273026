/*
 * Stand-in for EMF's edit UI ExtendedPropertySheetPage, which no registry serves: the platform's
 * property sheet page bound to an editing domain, with the members DefaultPropertyPages calls.
 */
package org.eclipse.emf.edit.ui.view;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.PropertySheetPage;

/**
 * Remembers the objects it shows (getInput) for the part; the undo and redo of the sheet's edits
 * are those of the domain's command stack. Decoration, dialog settings, expand level and column
 * resizing are taken and not applied: the platform page shows plainly.
 */
public class ExtendedPropertySheetPage extends PropertySheetPage {

	/**
	 * How invalid values are decorated; the stand-in draws no decoration.
	 */
	public enum Decoration {
		LIVE
	}

	protected final AdapterFactoryEditingDomain editingDomain;
	private final List<Object> input = new ArrayList<>();

	public ExtendedPropertySheetPage(AdapterFactoryEditingDomain editingDomain, Decoration decoration,
			IDialogSettings dialogSettings, int autoExpandLevel, boolean autoResizeColumns) {
		this.editingDomain = editingDomain;
	}

	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		input.clear();
		if (selection instanceof IStructuredSelection structured) {
			input.addAll(structured.toList());
		}
		super.selectionChanged(part, selection);
	}

	/**
	 * The objects the sheet shows.
	 */
	public List<?> getInput() {
		return Collections.unmodifiableList(new ArrayList<>(input));
	}

	/**
	 * Asks to select the given objects in the part that owns the sheet; the page itself has no
	 * viewer of them, so it does nothing unless a subclass says where.
	 */
	protected void setSelectionToViewer(List<?> selection) {
		// nothing to select here
	}

}
