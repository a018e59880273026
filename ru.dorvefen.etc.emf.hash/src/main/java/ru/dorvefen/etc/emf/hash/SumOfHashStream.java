/*
 * Folds a stream of hashes into one with the calculation's sum and gives 0 for an empty stream.
 */
package ru.dorvefen.etc.emf.hash;

import java.util.stream.LongStream;

final class SumOfHashStream {

	private final AtomicHash calculation;

	SumOfHashStream(AtomicHash calculation) {
		this.calculation = calculation;
	}

	long get(LongStream hashes) {
		return hashes.reduce(calculation::sum).orElse(0);
	}

}
