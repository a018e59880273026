/*
 * Editable URI input: a text box followed by three buttons that open the local, workspace and
 * bundle choosers of the given UriDedication. The current value lives in value, not in the text
 * box. A chooser result sets both, while typing only updates value when the text box loses focus.
 * value() returns the stored URI as a string.
 */
package ru.dorvefen.etc.ui.workspace.fields;

import java.net.URI;
import java.nio.file.Path;
import java.util.Optional;
import java.util.function.Consumer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import ru.dorvefen.etc.ui.internal.workspace.Messages;

public final class UriField {

	private final UriDedication dedication;

	// state
	private Optional<URI> value;
	// fields
	private Text text;

	public UriField(Composite parent, UriDedication dedication, Optional<String> value) {
		this.dedication = dedication;
		// The initial string must parse with URI.create. It must be set before buildUi, because
		// the text box shows it on creation.
		this.value = value.map(URI::create);
		buildUi(parent);
	}

	public UriField(Composite parent, UriDedication dedication, String value) {
		this(parent, dedication, Optional.of(value));
	}

	public UriField(Composite parent, UriDedication dedication) {
		this(parent, dedication, Optional.empty());
	}

	private void buildUi(Composite parent) {
		var owner = owner(parent);
		this.text = text(owner);
		installButton(owner, Messages.UriField_local, e -> dedication.local(shell(e), this::storeAndReflectValue));
		installButton(owner, Messages.UriField_workspace,
				e -> dedication.workspace(shell(e), this::storeAndReflectValue));
		installButton(owner, Messages.UriField_platform,
				e -> dedication.platform(shell(e), this::storeAndReflectValue));
	}

	private Composite owner(Composite parent) {
		var owner = new Composite(parent, SWT.NONE);
		owner.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		// Four columns put the text box and the three buttons on one row; only the text box grabs
		// extra width.
		owner.setLayout(new GridLayout(4, false));
		return owner;
	}

	private Text text(Composite parent) {
		Text text = new Text(parent, SWT.BORDER | SWT.SINGLE);
		text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		this.value.ifPresent(uri -> text.setText(uri.toString()));
		text.addFocusListener(FocusListener.focusLostAdapter(e -> storeValueFromTextField()));
		return text;
	}

	private void installButton(Composite owner, String text, Consumer<SelectionEvent> consumer) {
		Button button = new Button(owner, SWT.PUSH);
		button.setText(text);
		button.addSelectionListener(SelectionListener.widgetSelectedAdapter(consumer));
	}

	public final Optional<String> value() {
		return value.map(URI::toString);
	}

	/**
	 * @param uri - to inspect/set
	 */
	private void storeAndReflectValue(URI uri) {
		this.value = Optional.of(uri);
		// Setting the text from code does not fire focus loss, so value is assigned directly here.
		this.text.setText(uri.toString());
	}

	/**
	 * Sets value from what's entered into the text field after focus is gone
	 */
	private void storeValueFromTextField() {
		String entered = text.getText();
		// Blank text clears the value. Text that does not parse as a URI is a local path and
		// becomes a file URI, as the local chooser gives it.
		if (entered.isBlank()) {
			this.value = Optional.empty();
			return;
		}
		try {
			this.value = Optional.of(URI.create(entered));
		} catch (IllegalArgumentException e) {
			this.value = Optional.of(Path.of(entered).toUri());
		}
	}

	protected final Shell shell(SelectionEvent selection) {
		// Choosers are parented to whichever shell is active when the button is pressed.
		return selection.display.getActiveShell();
	}

}
