/*
 * A chain link with no data that marks one end of a slot. A link built with a pair is the opening
 * end and points at its closing end. shrink, reset and empty rewire prev and next through that
 * pair to clear the slot, splice a run of links into it, or test it.
 */
package ru.dorvefen.etc.lang.chain;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

final class SlotChainLink<T> extends ChainLink<T> {

	private final Optional<SlotChainLink<T>> opposite;

	SlotChainLink() {
		super();
		this.opposite = Optional.empty();
	}

	SlotChainLink(SlotChainLink<T> pair) {
		super();
		this.opposite = Optional.of(pair);
	}

	@Override
	public Optional<T> data() {
		return Optional.empty();
	}

	public void shrink(Consumer<T> wipe) {
		wipeContent(wipe);
		// Like reset and empty, this needs a link built with a pair, since opposite.get() throws
		// on an unpaired link.
		opposite.get().prev = Optional.of(this);
		next = Optional.of(opposite.get());
	}

	public void reset(List<ChainLink<T>> content) {
		// content must hold at least one link. Only the first and last links are relinked to the
		// slot ends; the links between them keep their own pointers.
		final ChainLink<T> first = content.get(0);
		final ChainLink<T> last = content.get(content.size() - 1);
		next = Optional.of(first);
		first.prev = Optional.of(this);
		opposite.get().prev = Optional.of(last);
		last.next = Optional.of(opposite.get());
	}

	public boolean empty() {
		// The slot counts as empty when the closing end's prev is unset or points straight back at
		// this link.
		return opposite.get().prev.map(pointer -> pointer.equals(this)).orElse(true);
	}

	@Override
	public String toString() {
		return String.format("\tslot%s", opposite.isEmpty() ? "]" : "[");
	}

	private void wipeContent(Consumer<T> wipe) {
		if (opposite.isEmpty()) {
			return;
		}
		Optional<ChainLink<T>> node = next;
		while (node.isPresent() && !node.get().equals(opposite.get())) {
			wipe.accept(node.get().data().get());
			node = node.get().next;
		}
	}

}
