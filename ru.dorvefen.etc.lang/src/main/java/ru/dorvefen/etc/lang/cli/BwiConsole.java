/*
 * Sends text and stack traces to the system console and reads lines from it, turning a null line,
 * as at end of input, into an empty Optional.
 */
package ru.dorvefen.etc.lang.cli;

import java.util.Optional;

final class BwiConsole implements BlackAndWhiteInterface {

	@Override
	public void println(String text) {
		System.console().printf("%s\n", text);
	}

	@Override
	public void printf(String template, Object... args) {
		System.console().printf(template, args);
	}

	@Override
	public void print(Throwable thro) {
		thro.printStackTrace(System.console().writer());
	}

	@Override
	public Optional<String> readLine() {
		return Optional.ofNullable(System.console().readLine());
	}

}
