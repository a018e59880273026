/*
 * Base node of the chain, holding prev and next pointers that Chain and SlotLink rewire. An empty
 * data() makes navigation skip the link.
 */
package ru.dorvefen.etc.lang.chain;

import java.util.Optional;

public abstract class ChainLink<T> {

	protected Optional<ChainLink<T>> prev = Optional.empty();
	protected Optional<ChainLink<T>> next = Optional.empty();

	protected ChainLink() {
		// nothing to add
	}

	public abstract Optional<T> data();

}
