/*
 * Watches three Limited items, two expired and one not, forgets one expired item, and opens the
 * observatory on a one-second schedule. It then waits up to ten seconds for the report. Only the
 * remaining expired item should be reported, and the callback should run on a daemon thread. The
 * futures carry values from that thread back to the test thread.
 */
package ru.dorvefen.etc.lang.observatory.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.temporal.ChronoUnit;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import ru.dorvefen.etc.lang.observatory.api.Limited;

final class ObservatoryTest {

	@Test
	void reportsExpiredWatchedItems() throws Exception {
		CompletableFuture<Set<Limited>> reported = new CompletableFuture<>();
		CompletableFuture<Boolean> daemon = new CompletableFuture<>();
		BaseObservatory<Limited> observatory = new BaseObservatory<>(new CheckSchedule(1, ChronoUnit.SECONDS),
				items -> {
					daemon.complete(Thread.currentThread().isDaemon());
					reported.complete(items);
				});
		// The two lambdas have the same body but are distinct objects, so forget removes only
		// forgotten.
		Limited expired = () -> true;
		Limited forgotten = () -> true;
		observatory.watch(expired);
		observatory.watch(() -> false);
		observatory.watch(forgotten);
		observatory.forget(forgotten);
		observatory.open();
		// get blocks the test thread until the first report, or fails after ten seconds.
		assertEquals(Set.of(expired), reported.get(10, TimeUnit.SECONDS));
		// the observatory's threads keep no JVM running
		assertTrue(daemon.get());
	}

}
