/*
 * Checks that CachingSupplier asks its origin lazily and only once, null result included. It also
 * checks that Cache matches keys by the identity of the wrapped object, and that Lru drops the
 * least recently used entry once over capacity.
 */
package ru.dorvefen.etc.lang.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import ru.dorvefen.etc.lang.function.CachingSupplier;

final class CachesTest {

	@Test
	void cachingSupplierAsksOnce() {
		AtomicInteger calls = new AtomicInteger();
		CachingSupplier<String> supplier = new CachingSupplier<>(() -> {
			calls.incrementAndGet();
			return null;
		});
		// Building the supplier does not call the origin.
		assertEquals(0, calls.get());
		assertNull(supplier.get());
		// The second get does not ask again even though the cached value is null.
		assertNull(supplier.get());
		assertEquals(1, calls.get());
	}

	@Test
	void cacheKeysOnIdentityAndLruDropsEldest() {
		Cache<String> cache = new Cache<>();
		// new String gives an object distinct from the equal text made on the miss below.
		String key = new String("k");
		cache.store(new SelfTraceable(key), "v");
		assertEquals(Optional.of("v"), cache.read(new SelfTraceable(key)));
		assertEquals(Optional.empty(), cache.read(new SelfTraceable(new String("k"))));
		cache.wipe();
		assertEquals(Optional.empty(), cache.read(new SelfTraceable(key)));
		Lru<String, Integer> lru = new Lru<>(2);
		lru.put("a", 1);
		lru.put("b", 2);
		// Reading "a" makes "b" the eldest, so putting "c" over capacity 2 drops "b".
		lru.get("a");
		lru.put("c", 3);
		assertEquals(Set.of("a", "c"), lru.keySet());
	}

}
