/*
 * On selection, opens a file dialog with the given title, starting in the folder of the current
 * value when it has one, and passes the chosen path to the consumer; a cancelled dialog passes
 * nothing. The two-argument form reads the trimmed text of a field and writes the choice back into
 * it.
 */
package ru.dorvefen.etc.swt.control;

import java.io.File;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Text;

/**
 * Browse text in {@link Text} using {@link FileDialog}.
 * 
 */
public final class BrowseFileSelectionAdapter extends SelectionAdapter {

	private final String title;

	private final Supplier<String> initial;

	private final Consumer<String> selected;

	public BrowseFileSelectionAdapter(String title, Text text) {
		this(title, () -> text.getText().trim(), text::setText);
	}

	public BrowseFileSelectionAdapter(String title, Supplier<String> initial, Consumer<String> selected) {
		super();
		this.title = Objects.requireNonNull(title);
		this.initial = Objects.requireNonNull(initial);
		this.selected = Objects.requireNonNull(selected);
	}

	@Override
	public final void widgetSelected(SelectionEvent event) {
		FileDialog browse = new FileDialog(event.display.getActiveShell(), SWT.NONE);
		browse.setText(title);
		String value = initial.get();
		// Only a separator after the first character yields a folder: on Unix "/home/a.txt" gives
		// the filter path "/home", while "/a.txt" or a bare name keeps the dialog's default
		// folder.
		int index = value.lastIndexOf(File.separator);
		if (index > 0) {
			String filterPath = value.substring(0, index);
			browse.setFilterPath(filterPath);
		}
		Optional.ofNullable(browse.open()).ifPresent(selected);
	}

}
