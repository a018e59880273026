package ru.dorvefen.etc.lang;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.function.Supplier;

/**
 * Writes a throwable's full printed stack trace into a string.
 */
public final class StackTraceDescribed implements Supplier<String> {

	private final Throwable source;

	public StackTraceDescribed(Throwable source) {
		this.source = source;
	}

	@Override
	public final String get() {
		StringWriter writer = new StringWriter();
		// Closing the PrintWriter flushes it, so all of the trace is in the StringWriter before
		// toString reads it.
		try (PrintWriter printer = new PrintWriter(writer)) {
			source.printStackTrace(printer);
		}
		return writer.toString();
	}
}
