/*
 * Prints to a PrintStream and reads lines from an input stream, by default System.out and
 * System.in. Printing and reading use separate locks, so a thread blocked in readLine does not
 * hold up output from other threads.
 */
package ru.dorvefen.etc.lang.cli;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.PrintStream;
import java.util.Optional;

final class StreamBlackAndWhite implements BlackAndWhiteInterface {

	private final PrintStream stream;

	private final LineNumberReader reader;

	/**
	 * Guards every write to stream so that concurrent println, printf and stack-trace output do
	 * not interleave.
	 */
	private final Object printLock;

	private final Object readLock;

	public StreamBlackAndWhite() {
		this(System.out, System.in);
	}

	private StreamBlackAndWhite(PrintStream stream, InputStream in) {
		this(stream, new LineNumberReader(new InputStreamReader(in)));
	}

	private StreamBlackAndWhite(PrintStream stream, LineNumberReader reader) {
		this.stream = stream;
		this.reader = reader;
		this.printLock = new Object();
		this.readLock = new Object();
	}

	@Override
	public final void println(String text) {
		synchronized (printLock) {
			stream.println(text);
		}
	}

	@Override
	public final void printf(String format, Object... args) {
		synchronized (printLock) {
			stream.printf(format, args);
		}
	}

	@Override
	public final void print(Throwable t) {
		synchronized (printLock) {
			t.printStackTrace(stream);
		}
	}

	@Override
	public final Optional<String> readLine() {
		try {
			synchronized (readLock) {
				// Null from readLine at end of input becomes an empty Optional.
				return Optional.ofNullable(reader.readLine());
			}
		} catch (IOException e) {
			// A read failure reaches callers the same way as end of input: an empty Optional with
			// the exception dropped.
			return Optional.empty();
		}
	}

}
