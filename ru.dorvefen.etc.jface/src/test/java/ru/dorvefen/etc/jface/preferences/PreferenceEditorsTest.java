/*
 * Creates a directory editor and a file editor in a throwaway shell and attaches each to a bare
 * DialogPage. It feeds them paths under a JUnit temp dir and checks, after each value, the
 * editor's validity and the messages it leaves on the page. A last editor in its own composite is
 * given four columns to check the span of its text control. Disposing the shell in finally also
 * disposes every composite made under it.
 */
package ru.dorvefen.etc.jface.preferences;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.core.runtime.preferences.PreferenceMetadata;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

final class PreferenceEditorsTest {

	@TempDir
	Path dir;

	@Test
	void editorsCheckTheirPaths() throws Exception {
		Shell shell = new Shell(Display.getDefault());
		try {
			// The page never builds controls and only receives the messages the editors set on it.
			DialogPage page = new DialogPage() {
				@Override
				public void createControl(Composite parent) {
					// not shown
				}
			};
			DirectoryPreferenceEditor directory = new DirectoryPreferenceEditor(
					new PreferenceMetadata<>(String.class, "dir", "", "Directory"), new Composite(shell, SWT.NONE));
			directory.setPage(page);
			// This path is under the temp dir but never created, so the editor is invalid and
			// leaves an error on the page.
			directory.setStringValue(dir.resolve("absent").toString());
			assertFalse(directory.isValid());
			assertNotNull(page.getErrorMessage());
			// An existing directory clears the error set on the step before.
			directory.setStringValue(dir.toString());
			assertTrue(directory.isValid());
			assertNull(page.getErrorMessage());
			FilePreferenceEditor file = new FilePreferenceEditor(
					new PreferenceMetadata<>(String.class, "file", "", "File"), new Composite(shell, SWT.NONE));
			file.setPage(page);
			// An existing directory is still rejected by the file editor.
			file.setStringValue(dir.toString());
			assertFalse(file.isValid());
			// createFile makes an empty file and returns its path, which the editor accepts.
			file.setStringValue(Files.createFile(dir.resolve("f.txt")).toString());
			assertTrue(file.isValid());
			assertNull(page.getErrorMessage());
			// a passing check leaves no "ok" in the page header
			assertNull(page.getMessage());
			// on a wider page the text takes every column but the label's and the button's
			Composite wide = new Composite(shell, SWT.NONE);
			DirectoryPreferenceEditor spread = new DirectoryPreferenceEditor(
					new PreferenceMetadata<>(String.class, "wide", "", "Wide"), wide);
			// Four columns minus one for the label and one for the button leave 2 for the text.
			spread.adjustForNumColumns(4);
			// The text control is asked for with the same parent the editor was built in.
			assertEquals(2, ((GridData) spread.getTextControl(wide).getLayoutData()).horizontalSpan);
		} finally {
			shell.dispose();
		}
	}

}
