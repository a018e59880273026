/*
 * Drives the periodic expiry check. Its endless loop sleeps for one period, then hands a check to
 * a single daemon worker. The worker takes the expired items out of the shared pool and reports
 * them, so checks run one at a time and off the sleeping thread.
 */
package ru.dorvefen.etc.lang.observatory.impl;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import ru.dorvefen.etc.lang.observatory.api.Limited;

final class Guard<T extends Limited> implements Runnable {

	private final long periodSeconds;
	private final Pool<T> pool;
	private final Consumer<Set<T>> consumer;
	private final Executor executor;

	Guard(final CheckSchedule schedule, final Pool<T> pool, final Consumer<Set<T>> handler) {
		this.periodSeconds = schedule.seconds();
		this.pool = pool;
		this.consumer = handler;
		// The worker is a daemon, so a pending check never keeps the JVM running.
		this.executor = Executors.newSingleThreadExecutor(task -> {
			final Thread thread = new Thread(task);
			thread.setDaemon(true);
			return thread;
		});
	}

	@Override
	public final void run() {
		while (true) {
			sleepPeriod();
			scheduleCheck();
		}
	}

	private void scheduleCheck() {
		executor.execute(this::checkExpired);
	}

	private void sleepPeriod() {
		try {
			// Converts seconds to milliseconds: the default 600-second schedule sleeps for 600000
			// ms.
			Thread.sleep(this.periodSeconds * 1000);
		} catch (InterruptedException e) {
			// interruption is ignored, the check loop goes on
		}
	}

	private void checkExpired() {
		final var expired = this.pool.takeExpired();
		expired.report(consumer);
	}
}
