/*
 * Holds the items removed as expired in one check, and passes them to the handler only if there is
 * at least one.
 */
package ru.dorvefen.etc.lang.observatory.impl;

import java.util.Set;
import java.util.function.Consumer;

import ru.dorvefen.etc.lang.observatory.api.Limited;

final class ExpiredSet<T extends Limited> {

	final Set<T> items;

	ExpiredSet(final Set<T> expired) {
		this.items = expired;
	}

	final void report(final Consumer<Set<T>> handler) {
		if (items.isEmpty()) {
			return;
		}
		handler.accept(items);
	}

}
