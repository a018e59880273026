/*
 * Collects data links and slot marker pairs in order, then hands them to a Chain. Each data item
 * is passed to the genesis consumer as it is added.
 */
package ru.dorvefen.etc.lang.chain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Supplier;

public final class ChainBuilder<T> {

	private final List<ChainLink<T>> links = new ArrayList<>();
	private final Map<String, SlotLink<T>> slots = new HashMap<>();
	/**
	 * Receives each data item before its link is created.
	 */
	private final Consumer<T> genesis;

	public ChainBuilder(Consumer<T> genesis) {
		this.genesis = Objects.requireNonNull(genesis);
	}

	public final ChainBuilder<T> withOrdinary(T data) {
		// Null data fails before genesis sees it.
		Objects.requireNonNull(data);
		genesis.accept(data);
		links.add(new DataLink<>(data));
		return this;
	}

	public final ChainBuilder<T> withConditional(T data, Supplier<Boolean> condition) {
		Objects.requireNonNull(data);
		// The condition runs lazily, on each data() call of the link.
		Objects.requireNonNull(condition);
		genesis.accept(data);
		links.add(new DataLink<>(data, condition));
		return this;
	}

	/**
	 * Adds slot with the given id 
	 */
	public final ChainBuilder<T> withSlot(String slot) {
		Objects.requireNonNull(slot);
		// A slot is a head marker that knows its tail marker; both go into the list, and only the
		// head is registered under the id.
		SlotLink<T> slottail = new SlotLink<>();
		SlotLink<T> slothead = new SlotLink<>(slottail);
		links.add(slothead);
		links.add(slottail);
		// Reusing an id replaces the map entry, but the earlier marker pair stays in the chain.
		slots.put(slot, slothead);
		return this;
	}

	public final Chain<T> build() {
		// The builder's own list and map are passed, and the chain rewires these links. Building
		// with no links throws IllegalArgumentException.
		return new Chain<>(links, slots);
	}
}
