/*
 * Writes and reads through System.console(), fetched anew in each method; the shared instance uses
 * this class only when a console was present at startup.
 */
package ru.dorvefen.etc.lang.cli;

import java.util.Optional;

final class ConsoleBlackAndWhite implements BlackAndWhiteInterface {

	@Override
	public final void println(String text) {
		System.console().printf("%s\n", text);
	}

	@Override
	public final void printf(String format, Object... args) {
		System.console().printf(format, args);
	}

	@Override
	public final void print(Throwable t) {
		t.printStackTrace(System.console().writer());
	}

	@Override
	public final Optional<String> readLine() {
		// Console.readLine returns null at end of stream, which becomes an empty Optional.
		return Optional.ofNullable(System.console().readLine());
	}

}
