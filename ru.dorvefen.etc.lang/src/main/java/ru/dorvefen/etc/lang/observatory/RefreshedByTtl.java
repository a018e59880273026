/*
 * Caches a supplier's value. It fetches the value once on construction and again in any get made
 * more than ttlSeconds after the last fetch; with 60, a get at 60001 ms fetches again.
 */
package ru.dorvefen.etc.lang.observatory;

import static java.lang.System.currentTimeMillis;

import java.util.function.Supplier;

public final class RefreshedByTtl<T> {
	private final Supplier<T> fresh;
	private final int ttl;
	private T current;
	private long timestamp;

	public RefreshedByTtl(final Supplier<T> getter, final int ttlSeconds) {
		this.fresh = getter;
		this.ttl = ttlSeconds * 1000;
		refresh();
	}

	public final T get() {
		long current = currentTimeMillis();
		if ((current - this.timestamp) > ttl) {
			refresh();
		}
		return this.current;

	}

	private void refresh() {
		current = fresh.get();
		timestamp = currentTimeMillis();
	}

}
