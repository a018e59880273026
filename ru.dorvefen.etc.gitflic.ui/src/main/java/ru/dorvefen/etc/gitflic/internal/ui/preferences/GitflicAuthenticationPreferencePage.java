/*
 * Shows a preference page with one text field for the GitFlic user token, and ties the page to the
 * core bundle's qualifier rather than this UI bundle's.
 */
package ru.dorvefen.etc.gitflic.internal.ui.preferences;

import org.eclipse.core.runtime.preferences.PreferenceMetadata;
import org.eclipse.jface.preference.StringFieldEditor;

import ru.dorvefen.etc.gitflic.core.GitflicCore;
import ru.dorvefen.etc.gitflic.core.preferences.GitflicUserTokenPreference;
import ru.dorvefen.etc.ui.workbench.preferences.WorkbenchPreferencePage;

public final class GitflicAuthenticationPreferencePage extends WorkbenchPreferencePage {

	/**
	 * The metadata is built once per page and gives the field both its preference key and its
	 * label.
	 */
	private final PreferenceMetadata<String> userTokenMetadata = new GitflicUserTokenPreference().metadata();

	@Override
	protected final void createFieldEditors() {
		addField(new StringFieldEditor(userTokenMetadata.identifer(), userTokenMetadata.name(), getFieldEditorParent()));
	}

	@Override
	protected final String composeDescription() {
		return "GitFlic Authentication Preferences";
	}

	@Override
	protected final String qualifier() {
		return GitflicCore.qualifier.symbolic();
	}
}
