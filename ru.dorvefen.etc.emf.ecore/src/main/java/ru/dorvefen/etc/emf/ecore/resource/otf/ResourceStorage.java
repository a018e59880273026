/*
 * Map from URI to saved bytes, shared by the on-the-fly resources, converter and handler.
 */
package ru.dorvefen.etc.emf.ecore.resource.otf;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;

final class ResourceStorage {

	private final int size = 1000; //TODO make configurable
	final Map<URI, byte[]> contents = new HashMap<>();

	final byte[] bytes(URI uri) {
		byte[] bytes = contents.get(uri);
		// A missing or empty entry becomes a zero-filled buffer of size bytes, kept in the map so
		// later reads return the same array.
		if (bytes == null || bytes.length == 0) {
			bytes = new byte[size];
			contents.put(uri, bytes);
		}
		return bytes;
	}

	final boolean contains(URI uri) {
		return contents.containsKey(uri);
	}

	final void put(URI uri, byte[] bytes) {
		contents.put(uri, bytes);
	}
	
	final void remove(URI uri) {
		contents.remove(uri);
	}

}
