/*
 * Serves the otf URI scheme from a shared in-memory store. Writes become bytes that are stored
 * when the stream closes, and reads and existence checks go straight to the store.
 */
package ru.dorvefen.etc.emf.ecore.resource.otf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Objects;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.URIHandlerImpl;

import ru.dorvefen.etc.emf.ecore.EmfEcore;

final class OnTheFlyUriHandler extends URIHandlerImpl {

	private final ResourceStorage storage;

	OnTheFlyUriHandler(ResourceStorage storage) {
		this.storage = Objects.requireNonNull(storage);
	}

	@Override
	public final boolean canHandle(URI uri) {
		return EmfEcore.Protocols.otf.schema().equals(uri.scheme());
	}

	@Override
	public final OutputStream createOutputStream(URI uri, Map<?, ?> options) throws IOException {
		// canHandle already limits this handler to otf, but other schemes still fall back to the
		// default stream.
		if (EmfEcore.Protocols.otf.schema().equals(uri.scheme())) {
			//TODO make configurable
			return new ByteArrayOutputStream() {
				@Override
				public void close() {
					// The written bytes are what a later load of this URI reads.
					storage.put(uri, toByteArray());
				}
			};
		}
		return super.createOutputStream(uri, options);
	}

	@Override
	public final InputStream createInputStream(URI uri, Map<?, ?> options) throws IOException {
		// An unknown URI yields a new zero-filled buffer that is also stored, so exists then
		// returns true for it.
		return new ByteArrayInputStream(storage.bytes(uri));
	}

	@Override
	public final boolean exists(URI uri, Map<?, ?> options) {
		return storage.contains(uri);
	}

}
