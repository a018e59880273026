/*
 * Map that keeps entries in access order and evicts the least recently accessed entry once the
 * size exceeds its limit.
 */
package ru.dorvefen.etc.lang.cache;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Lru<K, V> extends LinkedHashMap<K, V> {

	private static final long serialVersionUID = 1L;

	private final int limit;

	public Lru() {
		this(16);
	}

	public Lru(int limit) {
		// Passing true selects access order, so each get moves the entry to the end and the eldest
		// is the least recently used.
		super(limit, 0.75f, true);
		this.limit = limit;
	}

	/**
	 * capa only sizes the initial table; limit alone controls eviction.
	 */
	public Lru(int limit, int capa) {
		super(capa, 0.75f, true);
		this.limit = limit;
	}

	@Override
	protected final boolean removeEldestEntry(Map.Entry<K, V> eldest) {
		// Checked after each insertion, so the map never stays above limit entries.
		if(size() > limit) {
			return true;
		}
		return false;
	}
}
