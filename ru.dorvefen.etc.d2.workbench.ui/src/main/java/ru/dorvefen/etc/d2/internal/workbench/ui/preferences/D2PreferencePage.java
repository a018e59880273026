/*
 * Preference page in grid layout with a single directory editor bound to the metadata preference
 * of a new D2Storage. It reports the D2 registry's symbolic qualifier and a localized description
 * to its base page.
 */
package ru.dorvefen.etc.d2.internal.workbench.ui.preferences;

import ru.dorvefen.etc.d2.registry.D2Registry;
import ru.dorvefen.etc.d2.registry.preferences.D2Storage;
import ru.dorvefen.etc.jface.preferences.DirectoryPreferenceEditor;
import ru.dorvefen.etc.ui.workbench.preferences.WorkbenchPreferencePage;

public final class D2PreferencePage extends WorkbenchPreferencePage {

	public D2PreferencePage() {
		super(GRID);
	}

	@Override
	protected final String qualifier() {
		return D2Registry.qualifier.symbolic();
	}

	@Override
	protected final String composeDescription() {
		return Messages.D2PreferencePage_descritpion;
	}

	@Override
	protected final void createFieldEditors() {
		// A fresh D2Storage is created each time the field editors are built; only its metadata
		// preference is used.
		addField(new DirectoryPreferenceEditor(new D2Storage().metadata(), getFieldEditorParent()));
	}

}
