package ru.dorvefen.etc.lang.bytes;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class OutputInputPipeStream extends ByteArrayOutputStream {

	// Create the stream for the output and associate the input on top of it

	public OutputInputPipeStream(int size) {
		super(size);
	}

	public final InputStream toInputStream() {
		// Shares the current buffer without copying; only the count bytes written so far are
		// readable.
		return new ByteArrayInputStream(buf, 0, count);
	}
}
