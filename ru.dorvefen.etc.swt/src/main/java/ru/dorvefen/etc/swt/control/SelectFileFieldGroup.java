/*
 * Adds a label, a stretching text field and a browse button to the parent, in that order, and
 * wires the button to fill the field with a chosen file path. Subclasses give the dialog title and
 * may supply label and button texts; when they return empty, the bundle texts are used, as the
 * default variant always does.
 */
package ru.dorvefen.etc.swt.control;

import java.util.Optional;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public abstract class SelectFileFieldGroup {

	/**
	 * Set only by install; text() returns null before that.
	 */
	protected Text text;

	public SelectFileFieldGroup install(Composite parent) {
		Label label = new Label(parent, SWT.NONE);
		label.setText(labelText().orElse(Messages.get("SelectFileFieldGroup.label")));

		text = new Text(parent, SWT.BORDER);
		text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		Button browse = new Button(parent, SWT.PUSH);
		browse.setText(browseText().orElse(Messages.get("SelectFileFieldGroup.button")));
		browse.addSelectionListener(new BrowseFileSelectionAdapter(dialogTitle(), text));
		return this;
	}

	public final Text text() {
		return text;
	}

	protected abstract String dialogTitle();

	protected abstract Optional<String> labelText();

	protected abstract Optional<String> browseText();

	public final static class Default extends SelectFileFieldGroup {

		private final String message;

		public Default(String message) {
			this.message = message;
		}

		@Override
		protected final String dialogTitle() {
			return message;
		}

		@Override
		protected final Optional<String> labelText() {
			return Optional.empty();
		}

		@Override
		protected final Optional<String> browseText() {
			return Optional.empty();
		}

	}
}
