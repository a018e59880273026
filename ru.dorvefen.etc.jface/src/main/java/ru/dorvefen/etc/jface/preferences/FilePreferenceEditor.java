/*
 * File field editor whose validity comes from a pluggable Check over the trimmed text, rechecked
 * on each keystroke. Absolute paths are not enforced. The metadata constructor checks for an
 * existing file. The other constructor builds its Check from a factory given a supplier of the
 * field value.
 */
package ru.dorvefen.etc.jface.preferences;

import java.util.function.Function;
import java.util.function.Supplier;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.preferences.PreferenceMetadata;
import org.eclipse.jface.preference.FileFieldEditor;
import org.eclipse.swt.widgets.Composite;

import ru.dorvefen.etc.equinox.common.checks.Check;
import ru.dorvefen.etc.equinox.io.checks.ExistingFile;

public final class FilePreferenceEditor extends FileFieldEditor {

	private final Check check;

	public FilePreferenceEditor(PreferenceMetadata<String> preference, Composite parent) {
		super(preference.identifer(), preference.name(), false, VALIDATE_ON_KEY_STROKE, parent);
		this.check = new ExistingFile(this::getFieldValue, preference.name());
	}

	public FilePreferenceEditor(String identifier, String name, Composite parent,
			Function<Supplier<String>, Check> check) {
		super(identifier, name, false, VALIDATE_ON_KEY_STROKE, parent);
		this.check = check.apply(this::getFieldValue);
	}

	public final String getFieldValue() {
		return getTextControl().getText().trim();
	}

	protected final boolean checkState() {
		IStatus status = check.check();
		boolean valid = status.getSeverity() < IStatus.ERROR;
		if (valid) {
			clearErrorMessage();
			// An OK status clears the page message. INFO or WARNING is shown with its own severity
			// while the value stays valid.
			getPage().setMessage(status.isOK() ? null : status.getMessage(), status.getSeverity());
		} else {
			// clearMessage removes any earlier warning before the error is shown.
			clearMessage();
			showErrorMessage(status.getMessage());
		}
		return valid;
	}

	protected final boolean doCheckState() {
		return true;
	}

}
