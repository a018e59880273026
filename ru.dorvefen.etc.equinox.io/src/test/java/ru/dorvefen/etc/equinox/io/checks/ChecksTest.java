/*
 * Checks the path, port and non-empty string checks, each built from a value supplier and a label;
 * a failure message reads as the label, a colon and the reason.
 */
package ru.dorvefen.etc.equinox.io.checks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.core.runtime.IStatus;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

final class ChecksTest {

	@TempDir
	Path temp;

	@Test
	void pathsMustExistAsTheirKind() throws Exception {
		String file = Files.createFile(temp.resolve("a.txt")).toString();
		String dir = temp.toString();
		// the value comes from a supplier and the label after it, as the preference editors pass them
		assertTrue(new ExistingDirectory(() -> dir, "Folder").check().isOK());
		assertTrue(new ExistingFile(() -> file, "File").check().isOK());
		assertEquals("Folder: a file is there, not a directory", new ExistingDirectory(() -> file, "Folder").check().getMessage());
		assertEquals("File: a directory is there, not a file", new ExistingFile(() -> dir, "File").check().getMessage());
		assertEquals("File: the file does not exist", new ExistingFile(() -> dir + "/none", "File").check().getMessage());
		// An empty path gives an error status.
		assertEquals(IStatus.ERROR, new ExistingDirectory(() -> "", "Folder").check().getSeverity());
	}

	@Test
	void portIsANumberInRange() {
		assertTrue(new PortNumber(() -> "8080", "Port").check().isOK());
		// 65536 is one past the top of the range.
		assertEquals("Port: the port is out of the range 0-65535", new PortNumber(() -> "65536", "Port").check().getMessage());
		// A leading space makes the text not a number.
		assertEquals("Port: the port is not a number", new PortNumber(() -> " 80", "Port").check().getMessage());
		// A null value is reported as undefined, not as a format error.
		assertEquals("Port: the port is not defined", new PortNumber(() -> null, "Port").check().getMessage());
	}

	@Test
	void emptyStringIsReportedAsAnUndefinedValue() {
		// Only the empty string counts as undefined; a lone space passes.
		assertTrue(new NonEmptyString(() -> " ", "Name").check().isOK());
		assertEquals("Name: the value is not defined", new NonEmptyString(() -> "", "Name").check().getMessage());
	}

}
