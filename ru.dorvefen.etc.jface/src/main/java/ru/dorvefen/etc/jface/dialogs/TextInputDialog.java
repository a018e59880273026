/*
 * Modal dialog with an optional label above a multi-line text field, set up through the with...
 * methods before it opens. configureShell applies the title and the optional size, and
 * createDialogArea builds the label and the text. A modify listener copies every edit into value,
 * which text() and openForText() return. In read-only mode the text cannot be edited and only the
 * OK button is shown.
 */
package ru.dorvefen.etc.jface.dialogs;

import java.util.Optional;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public final class TextInputDialog extends Dialog {
	private final String title;
	private final boolean readonly;
	/**
	 * All three options stay empty until set; passing null to a with... method clears that option.
	 */
	private Optional<String> label = Optional.empty();
	private Optional<String> value = Optional.empty();
	private Optional<Point> size = Optional.empty();

	public TextInputDialog(Shell parent, String title) {
		this(parent, title, false);
	}

	public TextInputDialog(Shell parent, String title, boolean readonly) {
		super(parent);
		this.title = title;
		this.readonly = readonly;
	}

	final public TextInputDialog withLabel(String labelText) {
		this.label = Optional.ofNullable(labelText);
		return this;
	}

	final public TextInputDialog withInitialText(String initialText) {
		this.value = Optional.ofNullable(initialText);
		return this;
	}

	final public TextInputDialog withPreferredSize(Point defaultSize) {
		this.size = Optional.ofNullable(defaultSize);
		return this;
	}

	final public TextInputDialog withPreferredSize(int width, int height) {
		this.size = Optional.of(new Point(width, height));
		return this;
	}

	final public Optional<String> text() {
		return value;
	}

	/**
	 * Returns empty when the dialog closes with anything other than OK, such as Cancel or closing
	 * the window; text() still holds the last edited text in that case.
	 */
	final public Optional<String> openForText() {
		if (open() != Window.OK) {
			return Optional.empty();
		}
		return text();
	}

	@Override
	protected final void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(title);
		// Without a preferred size, the shell keeps the size JFace computes from its contents.
		size.ifPresent(newShell::setSize);
	}

	@Override
	protected final boolean isResizable() {
		return true;
	}

	@Override
	protected final Control createDialogArea(Composite parent) {
		// The base area composite uses a one-column grid, so the label, when present, sits above
		// the text.
		Composite area = (Composite) super.createDialogArea(parent);
		createLabel(area);
		createText(area);
		return area;
	}

	@Override
	protected final void createButtonsForButtonBar(Composite buttonBar) {
		createButton(buttonBar, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		if (!readonly) {
			createButton(buttonBar, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
		}
	}

	private void createText(Composite area) {
		Text text = new Text(area, SWT.BORDER | SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | readonlyStyle());
		GridData data = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
		text.setLayoutData(data);
		// The initial text is set before the listener is added; value already holds it, so no
		// modify event needs handling.
		value.ifPresent(text::setText);
		// Replaces value on every change, so a field the user has emptied yields Optional.of an
		// empty string, not an empty Optional.
		text.addModifyListener(l -> this.value = Optional.of(text.getText()));
	}

	private int readonlyStyle() {
		return readonly ? SWT.READ_ONLY : SWT.NONE;
	}

	private void createLabel(Composite area) {
		if (label.isEmpty()) {
			return;
		}
		Label l = new Label(area, SWT.NONE);
		l.setText(label.get());
	}
}
