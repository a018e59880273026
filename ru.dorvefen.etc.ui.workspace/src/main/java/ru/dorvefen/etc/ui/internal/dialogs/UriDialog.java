/*
 * Wraps a single UriField in a JFace dialog so callers can open it and then read the chosen URI as
 * a string. The field is built when the dialog creates its area. Its value outlives the widgets
 * because UriField keeps it in its own state, not in the text box.
 */
package ru.dorvefen.etc.ui.internal.dialogs;

import java.util.Optional;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

import ru.dorvefen.etc.ui.workspace.fields.UriDedication;
import ru.dorvefen.etc.ui.workspace.fields.UriField;

public final class UriDialog extends Dialog {

	private final UriDedication dedication;
	private UriField field;

	public UriDialog(IShellProvider shellProvider, UriDedication dedication) {
		super(shellProvider);
		this.dedication = dedication;
	}

	@Override
	protected final Control createDialogArea(Composite parent) {
		var owner = owner(parent);
		field = new UriField(owner, dedication);
		return owner;
	}

	private static Composite owner(Composite parent) {
		var owner = new Composite(parent, SWT.NONE);
		owner.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		owner.setLayout(new GridLayout());
		return owner;
	}

	/**
	 * Call only after the dialog area exists, that is after open or create; before that the field
	 * is null and this throws a NullPointerException.
	 */
	public Optional<String> value() {
		return field.value();
	}

}
