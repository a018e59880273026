/*
 * Opens an open or save file dialog over the given shell, filtered to the given extensions, and
 * returns the chosen path, or empty when the dialog is cancelled. The nested classes only fix the
 * dialog style.
 */
package ru.dorvefen.etc.swt.control;

import java.util.Arrays;
import java.util.Optional;
import java.util.function.Supplier;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

public abstract class SelectFile implements Supplier<Optional<String>> {

	private final Shell shell;

	private final int purpose;

	private final String[] extensions;

	protected SelectFile(Shell shell, int purpose, String... extensions) {
		this.shell = shell;
		this.purpose = purpose;
		this.extensions = extensions;
	}

	@Override
	public final Optional<String> get() {
		FileDialog selectfile = new FileDialog(shell, purpose);
		selectfile.setFilterExtensions(filters());
		return Optional.ofNullable(selectfile.open());
	}

	private String[] filters() {
		// Each bare extension becomes a mask, so "txt" and "csv" give "*.txt" and "*.csv"; no
		// extensions gives an empty filter list.
		return Arrays.stream(extensions).map(this::mask).toList().toArray(new String[0]);
	}

	private String mask(String extension) {
		return "*." + extension;
	}

	final public static class Open extends SelectFile {

		public Open(Shell shell, String... extensions) {
			super(shell, SWT.OPEN, extensions);
		}

	}

	final public static class Save extends SelectFile {

		public Save(Shell shell, String... extensions) {
			super(shell, SWT.SAVE, extensions);
		}

	}

}
