/*
 * Builds a chain of an ordinary element, a conditional one, a slot and another ordinary element,
 * with a callback that records each element the builder creates. It then steps through the chain.
 * next and previous only peek, skipping conditions that are off and slots that are empty.
 * moveToNext and moveToPrevious change the current element. Slot contents come from resetSlot and
 * never pass through the callback.
 */
package ru.dorvefen.etc.lang.chain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;

final class ChainTest {

	@Test
	void navigatesOverConditionsAndSlots() {
		List<String> born = new ArrayList<>();
		AtomicBoolean second = new AtomicBoolean(false);
		Chain<String> chain = new ChainBuilder<String>(born::add) //
				.withOrdinary("a") //
				.withConditional("b", second::get) //
				.withSlot("s") //
				.withOrdinary("c") //
				.build();
		assertEquals(List.of("a", "b", "c"), born);
		assertEquals(Optional.of("a"), chain.current());
		// b is off and the slot is empty
		assertEquals(Optional.of("c"), chain.next());
		second.set(true);
		// With the condition on, next peeks at "b" while "a" stays current.
		assertEquals(Optional.of("b"), chain.next());
		chain.moveToNext();
		chain.resetSlot("s", List.of("s1", "s2"));
		assertFalse(chain.allSlotsAreEmpty());
		// With the slot filled, moving on from "b" lands on its first element "s1".
		chain.moveToNext();
		assertEquals(Optional.of("s1"), chain.current());
		chain.moveToNext();
		// "s1" then "s2" then "c".
		chain.moveToNext();
		assertEquals(Optional.of("c"), chain.current());
		// Looking back from "c" gives the last slot element.
		assertEquals(Optional.of("s2"), chain.previous());
		// "c" is last, so nothing follows it.
		assertEquals(Optional.empty(), chain.next());
		List<String> drained = new ArrayList<>();
		// Slot elements are handed over in order as they are removed.
		chain.clearSlots(drained::add);
		assertEquals(List.of("s1", "s2"), drained);
		assertTrue(chain.allSlotsAreEmpty());
		// The slot is empty again and "b" is still on, so two steps back go from "c" to "b" to
		// "a".
		chain.moveToPrevious();
		chain.moveToPrevious();
		assertEquals(Optional.of("a"), chain.current());
	}

}
