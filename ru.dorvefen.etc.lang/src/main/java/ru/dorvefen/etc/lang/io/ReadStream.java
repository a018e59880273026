/*
 * Copies a text stream to a consumer on its own thread, so that RunProcess can read stdout and
 * stderr at the same time; a read failure goes to a separate consumer.
 */
package ru.dorvefen.etc.lang.io;

import static java.lang.System.lineSeparator;
import static java.util.Objects.requireNonNull;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.function.Consumer;

public final class ReadStream extends Thread {

	private final InputStream input;
	private final Consumer<String> output;
	private final Consumer<Exception> failures;

	public ReadStream(final InputStream stream, final Consumer<String> consumer, final Consumer<Exception> errors) {
		this.input = requireNonNull(stream);
		this.output = requireNonNull(consumer);
		this.failures = requireNonNull(errors);
	}

	@Override
	public final void run() {
		try (var reader = new BufferedReader(new InputStreamReader(input))) {
			String line;
			// readLine drops each line terminator, so the platform separator is sent after every
			// line, even a last line that had none.
			while ((line = reader.readLine()) != null) {
				output.accept(line);
				output.accept(lineSeparator());
			}
		} catch (IOException e) {
			this.failures.accept(e);
		}
	}

}
