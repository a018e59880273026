/*
 * Directory field editor for preferences whose validity comes from a pluggable Check run against
 * the trimmed text of the field. The metadata constructor checks for an existing directory. The
 * other constructor builds its Check from a factory that receives a supplier of the field value,
 * so the check can read the current text. checkState replaces the inherited validation, and
 * doCheckState accepts everything.
 */
package ru.dorvefen.etc.jface.preferences;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.Function;
import java.util.function.Supplier;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.preferences.PreferenceMetadata;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.DirectoryFieldEditor;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

import ru.dorvefen.etc.equinox.common.checks.Check;
import ru.dorvefen.etc.equinox.io.checks.ExistingDirectory;

public final class DirectoryPreferenceEditor extends DirectoryFieldEditor {

	private final Check check;
	private final boolean create = false;

	public DirectoryPreferenceEditor(PreferenceMetadata<String> preference, Composite parent) {
		super(preference.identifer(), preference.name(), parent);
		this.check = new ExistingDirectory(this::getFieldValue, preference.name());
	}

	public DirectoryPreferenceEditor(String identifier, String name, Composite parent,
			Function<Supplier<String>, Check> check) {
		super(identifier, name, parent);
		this.setValidateStrategy(VALIDATE_ON_KEY_STROKE);
		this.check = check.apply(this::getFieldValue);
	}

	public final int getNumberOfControls() {
		// The three controls are the label, the text field and the browse button.
		return 3;
	}

	protected final void adjustForNumColumns(int numColumns) {
		GridData gd = (GridData) getTextControl().getLayoutData();
		// The label and the button take one column each, so with 4 columns the text spans 2.
		gd.horizontalSpan = numColumns - 2;
	}

	public final String getFieldValue() {
		return getTextControl().getText().trim();
	}

	protected final void doFillIntoGrid(Composite parent, int numColumns) {
		super.doFillIntoGrid(parent, numColumns);
	}

	private void createDirectories(SelectionEvent event) {
		Path path = Paths.get(getFieldValue());
		// An existing path is left alone. Otherwise it is created with any missing parents, and
		// valueChanged re-runs validation.
		if (Files.exists(path)) {
			return;
		}
		try {
			Files.createDirectories(path);
			valueChanged();
		} catch (IOException e) {
			MessageDialog.openError(getShell(), getPage().getTitle(), e.getMessage());
		}
	}

	protected final boolean checkState() {
		IStatus status = check.check();
		// Any severity below ERROR, including a warning, counts as valid, and a warning is not
		// shown.
		boolean valid = status.getSeverity() < IStatus.ERROR;
		if (valid) {
			clearErrorMessage();
		} else {
			showErrorMessage(status.getMessage());
		}
		return valid;
	}

	protected final boolean doCheckState() {
		return true;
	}
}
