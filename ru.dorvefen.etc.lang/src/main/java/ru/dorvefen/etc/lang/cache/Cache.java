/*
 * Remembers one result per key built from the identities of the objects a Tracable reports. The
 * same objects in the same order find the stored result again.
 */
package ru.dorvefen.etc.lang.cache;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public final class Cache<R> {

	private Map<TraceKey, R> results = new HashMap<>();

	public final Optional<R> read(Tracable tool) {
		// The result is empty both on a miss and when null was stored.
		return Optional.ofNullable(results.get(new TraceKey(tool.trace())));
	}

	public final void store(Tracable tool, R result) {
		results.put(new TraceKey(tool.trace()), result);
	}

	public final void wipe() {
		results.clear();
	}

}
