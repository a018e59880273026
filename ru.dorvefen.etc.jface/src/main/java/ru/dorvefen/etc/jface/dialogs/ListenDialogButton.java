/*
 * Finds a button in a dialog's button bar by its JFace button id and adds the given consumer to it
 * as the widget-selected listener. The search walks the control tree depth-first, children before
 * the control itself, and stops at the first match, so with duplicate ids only the first button
 * found gets the listener.
 */
package ru.dorvefen.etc.jface.dialogs;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Utility to attach a selection listener to the dialog button by its id.
 */
public final class ListenDialogButton implements Consumer<Dialog> {

	private final int id;
	private final Consumer<SelectionEvent> listener;

	public ListenDialogButton(int id, Consumer<SelectionEvent> listener) {
		this.id = id;
		this.listener = Objects.requireNonNull(listener);
	}

	@Override
	public final void accept(Dialog dialog) {
		// Call this after the button bar exists; before that buttonBar is null, find returns
		// empty, and nothing is attached. Only widgetSelected events reach the listener, and if no
		// button has the id, nothing happens.
		find(dialog.buttonBar).ifPresent(b -> b.addSelectionListener(SelectionListener.widgetSelectedAdapter(listener)));
	}

	private Optional<Button> find(Control c) {
		if (c instanceof Composite) {
			Composite composite = (Composite) c;
			Control[] children = composite.getChildren();
			for (Control control : children) {
				Optional<Button> optional = find(control);
				if (optional.isPresent()) {
					return optional;
				}
			}
		}
		// the button id is kept as the widget data
		if (c instanceof Button) {
			Button button = (Button) c;
			// Integer.equals is false for null or non-Integer data, so no other widget's data can
			// match.
			if (Integer.valueOf(id).equals(button.getData())) {
				return Optional.of(button);
			}
		}
		return Optional.empty();
	}
}
