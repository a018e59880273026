/*
 * Chain link carrying one non-null value that is exposed only while its condition holds.
 */
package ru.dorvefen.etc.lang.chain;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

final class DataLink<T> extends ChainLink<T> {

	private final T value;
	private final Supplier<Boolean> condition;

	DataLink(T value) {
		// Unconditional links always expose their value.
		this(value, () -> Boolean.TRUE);
	}

	DataLink(T value, Supplier<Boolean> condition) {
		this.value = Objects.requireNonNull(value);
		// The condition is not checked for null here; ChainBuilder checks it.
		this.condition = condition;
	}

	@Override
	public final Optional<T> data() {
		// Evaluated on every call, so the answer can change between calls.
		return condition.get() ? Optional.of(value) : Optional.empty();
	}

	@Override
	public final String toString() {
		return value.toString();
	}
}
