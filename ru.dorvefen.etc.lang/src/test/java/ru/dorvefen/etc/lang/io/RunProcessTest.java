/*
 * Runs commands through RunProcess with an extra environment variable. It checks exit codes, and
 * checks that stdout and stderr land in separate builders with a line separator after each line.
 * It needs sh and true on the path.
 */
package ru.dorvefen.etc.lang.io;

import static java.lang.System.lineSeparator;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;

final class RunProcessTest {

	@Test
	void returnsExitCodeAndOutput() {
		StringBuilder out = new StringBuilder();
		StringBuilder err = new StringBuilder();
		RunProcess run = new RunProcess(out, err, Map.of("GREETING", "hi"));
		assertEquals(0, run.run("true"));
		assertEquals(3, run.run("sh", "-c", "echo $GREETING; echo oops >&2; exit 3"));
		// "true" printed nothing, so only the echoed variable's line is in out.
		assertEquals("hi" + lineSeparator(), out.toString());
		assertEquals("oops" + lineSeparator(), err.toString());
		// cannot start
		assertEquals(4, run.run("/nonexistent/command"));
	}

}
