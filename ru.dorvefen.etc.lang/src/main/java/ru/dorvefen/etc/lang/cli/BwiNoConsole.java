/*
 * Does the same console work over a print stream and a line reader, with standard output and input
 * as the defaults. All writes share one lock and all reads share another. Output from concurrent
 * calls therefore does not interleave within a single call, and a read does not wait on a write.
 */
package ru.dorvefen.etc.lang.cli;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.PrintStream;
import java.util.Optional;

final class BwiNoConsole implements BlackAndWhiteInterface {

	private final PrintStream out;

	private final LineNumberReader in;

	private final Object write;

	private final Object read;

	public BwiNoConsole() {
		this(System.out, System.in);
	}

	public BwiNoConsole(PrintStream out, InputStream in) {
		this(out, new LineNumberReader(new InputStreamReader(in)));
	}

	public BwiNoConsole(PrintStream out, LineNumberReader in) {
		super();
		this.out = out;
		this.in = in;
		this.write = new Object();
		this.read = new Object();
	}

	@Override
	public void println(String text) {
		synchronized (write) {
			out.println(text);
		}
	}

	@Override
	public void printf(String template, Object... args) {
		synchronized (write) {
			out.printf(template, args);
		}
	}

	@Override
	public void print(Throwable thro) {
		synchronized (write) {
			thro.printStackTrace(out);
		}
	}

	@Override
	public Optional<String> readLine() {
		try {
			String line = null;
			synchronized (read) {
				line = in.readLine();
			}
			return Optional.ofNullable(line);
		} catch (IOException e) {
			// An I/O failure is reported the same way as end of input, as an empty result.
			return Optional.empty();
		}
	}

}
