/*
 * Runs an external command and returns its exit code, passing its stdout and stderr to consumers
 * as the child writes them. Each run layers the stored variables over the inherited environment
 * and starts one ReadStream for each stream. It then waits for the child and joins both readers,
 * so all output is delivered before the code returns. Failures go to a third consumer, and run
 * then returns a fixed code.
 */
package ru.dorvefen.etc.lang.io;

import static java.lang.System.lineSeparator;
import static java.util.Objects.requireNonNull;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class RunProcess {

	/**
	 * Returned by run when start throws IOException; otherwise run returns the child's own exit
	 * code.
	 */
	private static final int startup = 4;
	/**
	 * Returned by run when the calling thread is interrupted while it waits.
	 */
	private static final int interrupt = 8;

	private final Consumer<String> output;
	private final Consumer<String> errors;
	private final Consumer<Exception> failures;
	private final Map<String, String> environment;

	public RunProcess(final StringBuilder outBuilder, final StringBuilder errBuilder) {
		this(outBuilder, errBuilder, new HashMap<String, String>());
	}

	public RunProcess(final StringBuilder outBuilder, final StringBuilder errBuilder,
			final Map<String, String> environment) {
		// The error builder also receives each failure, as its message followed by '\n', so error
		// text and failure text share one buffer.
		this(outBuilder::append, //
				errBuilder::append, //
				e -> errBuilder.append(e.getMessage()).append('\n'),
				environment);
	}

	public RunProcess(final Consumer<String> outConsumer, final Consumer<String> errConsumer) {
		// A failure is written to the error consumer as its message followed by the platform
		// separator.
		this(outConsumer, errConsumer, e -> {
			errConsumer.accept(e.getMessage());
			errConsumer.accept(lineSeparator());
		}, new HashMap<>());
	}

	public RunProcess(final Consumer<String> outConsumer, final Consumer<String> errConsumer,
			final Consumer<Exception> failures) {
		this(outConsumer, errConsumer, failures, new HashMap<String, String>());
	}

	public RunProcess(final Consumer<String> outConsumer, final Consumer<String> errConsumer,
			final Consumer<Exception> failures, final Map<String, String> environment) {
		this.output = requireNonNull(outConsumer);
		this.errors = requireNonNull(errConsumer);
		this.failures = requireNonNull(failures);
		this.environment = requireNonNull(environment);
	}

	public final int run(final String... command) {
		var builder = new ProcessBuilder(command);
		// putAll replaces inherited variables that have the same name; an empty map leaves the
		// inherited environment as it is.
		builder.environment().putAll(environment);
		return run(builder);
	}

	public final int run(final File on, final String... command) {
		var builder = new ProcessBuilder(command).directory(on);
		builder.environment().putAll(environment);
		return run(builder);
	}

	private int run(final ProcessBuilder builder) {
		Process process = null;
		try {
			process = builder.start();
			var o = new ReadStream(process.getInputStream(), output, failures);
			o.start();
			var e = new ReadStream(process.getErrorStream(), errors, failures);
			e.start();
			// The child is awaited first and the readers second, so every line has reached its
			// consumer before the code returns; each reader stops when its stream closes.
			int code = process.waitFor();
			e.join();
			o.join();
			return code;
		} catch (IOException x) {
			this.failures.accept(x);
			return startup;
		} catch (InterruptedException e) {
			// The child is stopped, which ends both readers, and the caller keeps its interrupt.
			process.destroy();
			Thread.currentThread().interrupt();
			this.failures.accept(e);
			return interrupt;
		}
	}
}
