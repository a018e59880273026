/*
 * Marker for one end of a named slot. The head holds its tail as partner and the tail holds none.
 * The links from the head's next to the tail's prev are the slot's content.
 */
package ru.dorvefen.etc.lang.chain;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

final class SlotLink<T> extends ChainLink<T> {

	/**
	 * Present only on the head marker, which is the only one Chain calls drain, fill and isEmpty
	 * on.
	 */
	private final Optional<SlotLink<T>> partner;

	SlotLink() {
		this.partner = Optional.empty();
	}

	SlotLink(SlotLink<T> partner) {
		this.partner = Optional.of(partner);
	}

	@Override
	public final Optional<T> data() {
		return Optional.empty();
	}

	public final void drain(Consumer<T> payload) {
		if(!partner.isEmpty()) {
			visit(payload);
		}
		// Joining head and tail directly drops the old content from the chain.
		partner.get().prev = Optional.of(this);
		this.next = Optional.of(partner.get());
	}

	/**
	 * Requires a non-empty, already connected list, which Chain ensures.
	 */
	public final void fill(List<ChainLink<T>> data) {
		ChainLink<T> head = data.get(0);
		ChainLink<T> last = data.get(data.size() - 1);
		this.next = Optional.of(head);
		head.prev = Optional.of(this);
		partner.get().prev = Optional.of(last);
		last.next = Optional.of(partner.get());
	}

	public final boolean isEmpty() {
		// Empty when the tail's prev is this head, or when the tail has no prev at all.
		return partner.get().prev.map(link -> link.equals(this)).orElse(true);
	}

	@Override
	public final String toString() {
		// The head prints "slot[" and the tail prints "slot]".
		return String.format("\tslot%s", partner.isEmpty() ? "]" : "[");
	}

	private void visit(Consumer<T> visitor) {
		if(partner.isEmpty()) {
			return;
		}
		Optional<ChainLink<T>> link = next;
		while(link.isPresent() && !link.get().equals(partner.get())) {
			// Content comes from resetSlot as unconditional data links, so data() is present here.
			visitor.accept(link.get().data().get());
			link = link.get().next;
		}
	}
}
