/*
 * Checks that the converter keeps bytes written to an otf: URI in the ResourceStorage it was given
 * and reads them back, while a file: URI is still checked and read from disk.
 */
package ru.dorvefen.etc.emf.ecore.resource.otf;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.emf.common.util.URI;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The converter of otf: resources: otf URIs in its storage, other schemes where they point. */
final class OnTheFlyUriConverterTest {

	@Test
	void keepsWrittenOtfBytesAndReachesFilesOfOtherSchemes(@TempDir Path dir) throws IOException {
		OnTheFlyUriConverter converter = new OnTheFlyUriConverter(new ResourceStorage());
		URI otf = URI.createURI("otf:/written"); //$NON-NLS-1$
		// The stream is closed before the read, so the three bytes are read back only after the
		// write has finished.
		try (OutputStream out = converter.createOutputStream(otf)) {
			out.write(new byte[] { 1, 2, 3 });
		}
		assertArrayEquals(new byte[] { 1, 2, 3 }, converter.createInputStream(otf).readAllBytes());
		// The file lives in a JUnit temporary directory, and exists is called with a null options
		// map.
		URI file = URI.createFileURI(Files.writeString(dir.resolve("plain.txt"), "plain").toString()); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(converter.exists(file, null));
		assertEquals("plain", new String(converter.createInputStream(file).readAllBytes(), StandardCharsets.UTF_8)); //$NON-NLS-1$
	}
}
