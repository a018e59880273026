/*
 * Doubly linked sequence of data links and slot markers, with a cursor that stops only on links
 * whose data is currently present. Slot markers and links whose condition is false are skipped.
 * Named slots are pairs of marker links whose interior can be replaced with resetSlot or emptied
 * with clearSlot while the rest of the chain stays fixed.
 */
package ru.dorvefen.etc.lang.chain;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

public final class Chain<T> {

	private final ChainLink<T> start;
	private final Map<String, SlotLink<T>> slots;

	/**
	 * Empty when no link had data at construction or after moving past either end; once empty,
	 * every move keeps it empty.
	 */
	private Optional<ChainLink<T>> current = Optional.empty(); 

	Chain(List<ChainLink<T>> links, Map<String, SlotLink<T>> slots) {
		if(links.isEmpty()) {
			// The chain needs a first link as start.
			throw new IllegalArgumentException();
		}
		this.slots = slots;
		// sets initial links
		List<ChainLink<T>> chain  = connectChainLinks(links);
		// start may be a slot marker; toString walks the whole list from it.
		start = chain.get(0);
		// Conditions are evaluated now, so the cursor lands on the first link whose data is
		// present at build time.
		current = start(chain);
	}

	public final Optional<T> current() {
		return current.flatMap(ChainLink::data);
	}

	public final Optional<T> next() {
		// Only looks ahead; current stays where it is.
		return seek(current, link -> link.next).flatMap(ChainLink::data);
	}

	public final Optional<T> previous() {
		return seek(current, link -> link.prev).flatMap(ChainLink::data);
	}

	/**
	 * Move current to the next element with data if any, otherwise current becomes empty
	 */
	public final void moveToNext() {
		current = seek(current, link -> link.next);
	}

	/**
	 * Move current to the previous element with data if any, otherwise current becomes empty
	 */
	public final void moveToPrevious() {
		current = seek(current, link -> link.prev);
	}

	/**
	 * Walks from current along relation and calls data() on each visited link, returning the first
	 * link with data or empty at the end. Conditions are re-evaluated on every walk, so a link
	 * skipped once can be found later.
	 */
	private Optional<ChainLink<T>> seek(Optional<ChainLink<T>> current, Function<ChainLink<T>, Optional<ChainLink<T>>> relation) {
		if(!current.isPresent()) {
			return Optional.empty();
		}
		Optional<ChainLink<T>> target = relation.apply(current.get());
		while(target.isPresent()) {
			if(!target.isPresent()) {
				return Optional.empty();
			}
			if(target.get().data().isPresent()) {
				return target;
			}
			target = relation.apply(target.get());
		}
		return Optional.empty();
	}

	private Optional<ChainLink<T>> start(List<ChainLink<T>> raw) {
		return raw.stream().filter(c -> c.data().isPresent()).findFirst();
	}

	/**
	 * Clears all slots in chain
	 */
	public final void clearSlots(Consumer<T> payload) {
		slots.keySet().forEach(slot -> clearSlot(slot, payload));
	}

	/**
	 * An unknown slot id is ignored.
	 */
	public final void clearSlot(String slot, Consumer<T> payload) {
		if(!slots.containsKey(slot)) {
			return;
		}
		// Each element is handed to payload, then the slot's head and tail are joined directly.
		slots.get(slot).drain(payload) ;
	}

	/**
	 * Replaces the slot content with the given elements
	 */
	public final void resetSlot(String slot, List<T> data) {
		// An empty list leaves the old contents in place; clearSlot is what empties a slot.
		if(!slots.containsKey(slot) || data.isEmpty()) {
			return;
		}
		// New links are unconditional, and the builder's genesis consumer is not applied to this
		// data.
		List<ChainLink<T>> links = data.stream().map(DataLink::new).collect(Collectors.toList());
		// Splices the new links between the slot markers; current is not moved by this.
		slots.get(slot).fill(connectChainLinks(links));
	}

	/**
	 * Check if none of the slots contains data
	 */
	public final boolean allSlotsAreEmpty() {
		return slots.values().stream().allMatch(SlotLink::isEmpty);
	}

	/**
	 * Sets each link's prev to its predecessor and the predecessor's next to it. The first link
	 * gets an empty prev and the last link's next is left as it was, so fill can attach the ends.
	 */
	private List<ChainLink<T>> connectChainLinks(List<ChainLink<T>> links) {
		Optional<ChainLink<T>> previous = Optional.empty();
		for (ChainLink<T> link : links) {
			link.prev = previous;
			previous.ifPresent(prl -> prl.next = Optional.of(link));
			previous = Optional.of(link);
		}
		return links;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		Optional<ChainLink<T>> link = Optional.of(start);
		while(link.isPresent()) {
			// One line per link; the link the cursor is on gets " <--<".
			sb.append(link.get()).append(current.isPresent() && current.get().equals(link.get()) ? " <--<" : "").append('\n');
			link = link.get().next;
		}
		return sb.toString();
	}

}
