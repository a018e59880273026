/*
 * A chain link that holds non-null data and exposes it only while its activity supplier returns
 * true; the one-argument constructor makes a link that is active at all times.
 */
package ru.dorvefen.etc.lang.chain;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

final class OrdinaryChainLink<T> extends ChainLink<T> {

	private final T data; // null states are not permitted for ordinary links

	private final Supplier<Boolean> active;

	OrdinaryChainLink(T data, Supplier<Boolean> active) {
		super();
		Objects.requireNonNull(data);
		this.data = data;
		this.active = active;
	}

	OrdinaryChainLink(T data) {
		this(data, () -> true);
	}

	@Override
	public Optional<T> data() {
		// The supplier is asked on every call, so one link can show its data, then empty, as the
		// flag changes.
		return active.get() ? Optional.of(data) : Optional.empty();
	}

	@Override
	public String toString() {
		return data.toString();
	}

}
