/*
 * Folds a stream of long hashes into one value using the atomic hash's pairwise sum.
 */
package ru.dorvefen.etc.emf.hash;

import java.util.stream.LongStream;

final class SumReducer {

	private final AtomicHash hash;

	SumReducer(AtomicHash hash) {
		this.hash = hash;
	}

	final long sumAll(LongStream hashes) {
		// An empty stream yields 0, and a single hash is returned unchanged without passing
		// through sum.
		return hashes.reduce(hash::sum).orElse(0);
	}

}
