/*
 * Holds the watched items in a set under its own lock, which is shared by callers that add or
 * remove items and by the guard's check.
 */
package ru.dorvefen.etc.lang.observatory.impl;

import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import ru.dorvefen.etc.lang.observatory.api.Limited;

final class Pool<T extends Limited> {

	final Set<T> items = new HashSet<>();

	final void add(final T item) {
		synchronized (items) {
			items.add(item);
		}
	}

	final void remove(final T item) {
		synchronized (items) {
			items.remove(item);
		}
	}

	final ExpiredSet<T> takeExpired() {
		synchronized (items) {
			// Items are filtered and removed under one lock, so each expired item leaves the pool
			// and goes into the report in a single step.
			var expired = this.items.stream() //
					.filter(Limited::expired) //
					.collect(Collectors.toSet());
			items.removeAll(expired);
			return new ExpiredSet<>(expired);
		}
	}

}
