package ru.dorvefen.etc.lang.function;

import java.util.function.Supplier;

/**
 * Asks the origin once, on the first get, and answers the same value afterwards, null included.
 */
public final class CachingSupplier<T> implements Supplier<T> {

	private final Supplier<T> origin;
	private boolean cached;
	private T value;

	public CachingSupplier(Supplier<T> origin) {
		this.origin = origin;
	}

	@Override
	public synchronized T get() {
		if (!cached) {
			value = origin.get();
			cached = true;
		}
		return value;
	}

}
