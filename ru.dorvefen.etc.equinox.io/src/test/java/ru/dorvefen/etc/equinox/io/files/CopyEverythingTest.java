/*
 * Checks that CopyEverything copies a directory tree into another, leaves files that are already
 * there, skips excluded names and fails with both paths when the source is missing. Also checks
 * that UserHomePath resolves under the user's home.
 */
package ru.dorvefen.etc.equinox.io.files;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.dorvefen.etc.equinox.io.UserHomePath;

final class CopyEverythingTest {

	@TempDir
	Path temp;

	@Test
	void copiesTheTreeKeepingExistingFilesAndSkippingExcludes() throws Exception {
		Path from = Files.createDirectories(temp.resolve("from/a/b"));
		Files.writeString(from.resolve("c.txt"), "new");
		Files.createDirectories(temp.resolve("from/build"));
		Files.writeString(temp.resolve("from/build/x.class"), "x");
		Path into = Files.createDirectories(temp.resolve("into/a/b"));
		// The target already holds c.txt, so after the copy it must still read old, not new.
		Files.writeString(into.resolve("c.txt"), "old");
		Files.writeString(temp.resolve("from/d.txt"), "d");
		// build is excluded by name, so neither its directory nor its class file may appear in the
		// target.
		new CopyEverything(temp.resolve("from").toString(), temp.resolve("into").toString(), List.of("build"))
				.run(new NullProgressMonitor());
		assertEquals("old", Files.readString(temp.resolve("into/a/b/c.txt")));
		assertEquals("d", Files.readString(temp.resolve("into/d.txt")));
		assertFalse(Files.exists(temp.resolve("into/build")));
	}

	@Test
	void missingSourceFailsWithBothPaths() {
		// A null progress monitor is passed here, and the message must name both the source and
		// the target.
		CoreException e = assertThrows(CoreException.class,
				() -> new CopyEverything(temp.resolve("none").toString(), temp.toString()).run(null));
		assertEquals("Failed to copy " + temp.resolve("none") + " into " + temp, e.getMessage());
	}

	@Test
	void userHomePathIsUnderDorvefen() {
		// The segments go below user.home/.dorvefen in the given order.
		assertEquals(Path.of(System.getProperty("user.home"), ".dorvefen", "d2", "storage").toString(),
				new UserHomePath(List.of("d2", "storage")).get());
	}

}
