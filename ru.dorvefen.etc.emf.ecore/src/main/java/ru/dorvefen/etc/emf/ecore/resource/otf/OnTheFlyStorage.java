/*
 * Map from URI to the byte buffer holding a resource's serialized bytes, with no synchronization.
 */
package ru.dorvefen.etc.emf.ecore.resource.otf;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;

final class OnTheFlyStorage {

	private final int size = 1000;
	private final Map<URI, byte[]> buffers;

	OnTheFlyStorage() {
		buffers = new HashMap<URI, byte[]>();
	}

	byte[] ensure(URI uri) {
		byte[] buffer = buffers.get(uri);
		// A missing or empty buffer is replaced by a new zero-filled one of the fixed size, which
		// is stored and returned; a non-empty buffer is returned as it is.
		if (buffer == null || buffer.length == 0) {
			buffer = new byte[size];
			buffers.put(uri, buffer);
		}
		return buffer;
	}

	boolean contains(URI uri) {
		return buffers.containsKey(uri);
	}

	void put(URI uri, byte[] bytes) {
		buffers.put(uri, bytes);
	}

	void remove(URI uri) {
		buffers.remove(uri);
	}

}
