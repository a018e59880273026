/*
 * A comparable value that can state itself as a fraction of another: LongValue gives 0.25 for 25
 * of 100, and empty when the top is zero.
 */
package ru.dorvefen.etc.lang.math;

import java.util.Optional;

public interface WithPercentage<T> extends Comparable<T> {
	public Optional<Double> percentage(T top);

	public record LongValue(Long value) implements WithPercentage<LongValue> {

		@Override
		public final int compareTo(final LongValue o) {
			return value.compareTo(o.value);
		}

		@Override
		public final Optional<Double> percentage(final LongValue o) {
			return o.value == 0l ? Optional.empty() : Optional.of((double) value / o.value);
		}
	}
}
