/*
 * Combines a workbench part, show-in target, dialog settings provider and editing domain access
 * into one editable content type.
 */
package ru.dorvefen.etc.ui.workbench;

import org.eclipse.jface.dialogs.IDialogSettingsProvider;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.IShowInTarget;

import ru.dorvefen.etc.emf.edit.domain.WithEtcEditingDomain;

public interface WithEditableContent
		extends IDialogSettingsProvider, IWorkbenchPart, IShowInTarget, WithEtcEditingDomain {

	/**
	 * Receives the source and the action bars it should fill.
	 */
	void contribute(Object source, IActionBars actionBars);
}
