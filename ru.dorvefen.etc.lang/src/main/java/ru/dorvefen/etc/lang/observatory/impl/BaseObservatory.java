package ru.dorvefen.etc.lang.observatory.impl;

import java.util.Set;
import java.util.function.Consumer;

import ru.dorvefen.etc.lang.observatory.api.Limited;
import ru.dorvefen.etc.lang.observatory.api.Observatory;

/**
 * @category THREAD SAFE
 */
public final class BaseObservatory<T extends Limited> implements Observatory<T> {

	private final Pool<T> pool = new Pool<>();
	private final Guard<T> guard;

	public BaseObservatory(final CheckSchedule period, final Consumer<Set<T>> handler) {
		this.guard = new Guard<T>(period, this.pool, handler);
	}

	public final void open() {
		// Nothing is checked until this runs. Each call starts another guard thread over the same
		// pool; a daemon, as the guard's worker is, so an open observatory keeps no JVM running.
		final Thread thread = new Thread(this.guard);
		thread.setDaemon(true);
		thread.start();
	}

	@Override
	public final void watch(final T item) {
		this.pool.add(item);
	}

	@Override
	public final void forget(final T item) {
		// An item removed before it expires is never passed to the handler.
		this.pool.remove(item);
	}

}
