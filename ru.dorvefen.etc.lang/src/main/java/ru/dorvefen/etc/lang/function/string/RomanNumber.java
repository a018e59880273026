/*
 * Builds a Roman numeral by walking the magnitudes from 1000 down to 1, with an Accumulator
 * holding the value still to express and the text built so far. Only repetition and the single
 * subtractive pairs (CM, CD, XC, XL, IX, IV) are produced, so 4000 gives MMMM and zero gives an
 * empty string.
 */
package ru.dorvefen.etc.lang.function.string;

import java.util.List;
import java.util.function.Function;

/**
 * A {@linkplain Function function} that converts a number to its Roman
 * numeral representation
 */
public final class RomanNumber implements Function<Integer, String> {
	private final List<Integer> magnitude = List.of(1000, 500, 100, 50, 10, 5, 1);
	private final List<String> symbol = List.of("M", "D", "C", "L", "X", "V", "I");

	@Override
	public final String apply(Integer number) {
		Accumulator acc = new Accumulator(number);
		for (int i = 0; i < magnitude.size(); i++) {
			convertPosition(acc, i);
		}
		return acc.numeral();
	}

	private void convertPosition(Accumulator acc, int index) {
		// Even indices (M, C, X, I) are written only by repetition; odd indices (D, L, V) first
		// check the next power of ten for a 9 or 4 digit. For 1994: M leaves 994, D sees 9
		// hundreds and writes CM, L sees 9 tens and writes XC, V sees 4 and writes IV, giving
		// MCMXCIV.
		if (canOnlyBeExpressedThroughAddition(index)) {
			acc.append(magnitude.get(index), symbol.get(index));
		} else {
			// Odd indices go up to 5 at most, so index + 1 stays within the lists.
			int nextMagnitude = magnitude.get(index + 1);
			if (acc.isNine(nextMagnitude)) {
				acc.appendPair(nextMagnitude, symbol.get(index + 1), symbol.get(index - 1));
			} else if (acc.isFour(nextMagnitude)) {
				acc.appendPair(nextMagnitude, symbol.get(index + 1), symbol.get(index));
			} else {
				acc.append(magnitude.get(index), symbol.get(index));
			}
		}
	}

	private boolean canOnlyBeExpressedThroughAddition(int index) {
		return index % 2 == 0;
	}

	static final class Accumulator {
		int remaining;
		String numeral;

		Accumulator(int remaining) {
			this.remaining = remaining;
			this.numeral = "";
		}

		final void append(int magnitude, String symbol) {
			int count = quotient(magnitude);
			numeral += symbol.repeat(count);
			remaining -= count * magnitude;
		}

		/**
		 * The pair is written once, and since count is 9 or 4 here, remaining drops by 900, 400,
		 * 90, 40, 9 or 4.
		 */
		final void appendPair(int magnitude, String smaller, String larger) {
			int count = quotient(magnitude);
			numeral += smaller + larger;
			remaining -= count * magnitude;
		}

		final boolean isNine(int magnitude) {
			return quotient(magnitude) == 9;
		}

		final boolean isFour(int magnitude) {
			return quotient(magnitude) == 4;
		}

		final String numeral() {
			return numeral;
		}

		private int quotient(int magnitude) {
			return remaining / magnitude;
		}
	}
}
