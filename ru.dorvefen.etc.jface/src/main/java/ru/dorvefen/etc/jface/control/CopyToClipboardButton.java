/*
 * Adds a button with the localized copy label that puts the supplier's text on the system
 * clipboard as plain text when it is pressed. A given factory makes the button, or by default a
 * plain push button is made, and it is then sized like a dialog button.
 */
package ru.dorvefen.etc.jface.control;

import java.util.function.BiFunction;
import java.util.function.Supplier;

import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

import ru.dorvefen.etc.internal.jface.i18n.Messages;

public final class CopyToClipboardButton {
	private final BiFunction<Composite, String, Button> create;
	private final Supplier<String> content;
	public CopyToClipboardButton(Supplier<String> content) {
		// Default factory: a push button whose text is the label.
		this((p, l) -> {Button b = new Button(p, SWT.PUSH); b.setText(l); return b;}, content);
	}
	public CopyToClipboardButton(BiFunction<Composite, String, Button> create, Supplier<String> content) {
		this.create = create;
		this.content = content;
	}
	public final void install(Composite parent) {
		// The label comes from Messages, so the factory only decides the widget kind and style.
		Button target = create.apply(parent, Messages.CopyToClipboardButton_label);
		new ButtonGridData(target).install();
		target.addSelectionListener(SelectionListener.widgetSelectedAdapter(this::copy));
	}
	private void copy(SelectionEvent e) {
		// A new clipboard on each press, disposed once contents are set or refused.
		Clipboard clipboard = new Clipboard(e.display);
		try {
			// content.get() runs on each press, so the text copied is whatever the supplier gives
			// at that moment.
			clipboard.setContents(new Object[] {content.get()}, new Transfer[] {TextTransfer.getInstance()});
		} finally {
			clipboard.dispose();
		}
	}
}
