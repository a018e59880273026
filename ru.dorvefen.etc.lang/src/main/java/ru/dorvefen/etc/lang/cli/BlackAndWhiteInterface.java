/*
 * Declares plain-text printing, stack-trace printing and optional line reading for command-line
 * use.
 */
package ru.dorvefen.etc.lang.cli;

import java.util.Optional;

public interface BlackAndWhiteInterface {

	/**
	 * Chosen once at class initialization: console-backed when System.console() is non-null,
	 * otherwise standard streams.
	 */
	static final BlackAndWhiteInterface present = System.console() != null ? new ConsoleBlackAndWhite()
			: new StreamBlackAndWhite();

	void println(String text);

	void printf(String format, Object... args);

	void print(Throwable t);

	Optional<String> readLine();
}
