/*
 * Base for field-editor preference pages. init sets the description from a subclass hook and backs
 * the page with an instance-scope preference store named by the subclass's qualifier.
 */
package ru.dorvefen.etc.ui.workbench.preferences;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

public abstract class WorkbenchPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	public WorkbenchPreferencePage() {
	}

	public WorkbenchPreferencePage(int style) {
		super(style);
	}

	/**
	 * Being final, init makes every subclass use this store; the description is computed once, at
	 * init.
	 */
	@Override
	public final void init(IWorkbench workbench) {
		setDescription(composeDescription());
		setPreferenceStore(new ScopedPreferenceStore(InstanceScope.INSTANCE, qualifier()));
	}

	protected abstract String qualifier();

	protected abstract String composeDescription();

}
