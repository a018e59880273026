/*
 * Parses a number string with an optional leading plus, a radix prefix (0x or 0X for hex, 0b, 0B
 * or # for binary) and an optional k, m, g or t suffix that scales by powers of 1024. It then
 * hands the bare digits, radix and scale to a subclass. The steps run in a fixed order: sign, then
 * radix, then suffix.
 */
package ru.dorvefen.etc.lang.function.string;

import ru.dorvefen.etc.lang.function.ThrowingSupplier;

public abstract class ScaledNonNegativeNumber<N extends Number>
		implements ThrowingSupplier<N, NumberFormatException> {

	private final String input;

	private final long same = 1L;

	public ScaledNonNegativeNumber(String value) {
		this.input = value;
	}

	@Override
	public final N get() throws NumberFormatException {
		String unsigned = cutSign(input);
		int radix = computeRadix(unsigned);
		String number = cutRadix(unsigned);
		long scale = computeScale(number);
		// Example: "+0x1Ak" gives radix 16, digits "1A" and scale 1024, so the BigInteger subclass
		// returns 26624.
		return number(cutScale(number, scale), radix, scale);
	}

	protected abstract N number(String value, int radix, long scale);

	private String cutSign(String value) {
		return value.startsWith("+") ? value.substring(1) : value;
	}

	private int computeRadix(String value) {
		if (value.startsWith("0x") || value.startsWith("0X")) {
			return 16;
		} else if (value.startsWith("0b") || value.startsWith("0B") || value.startsWith("#")) {
			return 2;
		} else {
			return 10;
		}
	}

	private String cutRadix(String number) {
		if (number.startsWith("0x") || number.startsWith("0X") || number.startsWith("0b")
				|| number.startsWith("0B")) {
			return number.substring(2);
		} else if (number.startsWith("#")) {
			return number.substring(1);
		} else {
			return number;
		}
	}

	private long computeScale(String number) {
		if (number.isEmpty()) {
			// An empty remainder, as from input "0x", skips the suffix check and leaves the empty
			// string for the subclass to parse.
			return same;
		}
		switch (number.substring(number.length() - 1).toLowerCase()) {
		case "t":
			// The long factor is needed here because 2^40 exceeds the int range, while 2^30 for g
			// still fits in an int.
			return 1024L * 1024 * 1024 * 1024;
		case "g":
			return 1024 * 1024 * 1024;
		case "m":
			return 1024 * 1024;
		case "k":
			return 1024;
		default:
			return same;
		}
	}

	private String cutScale(String number, long scale) {
		return scale == same ? number : number.substring(0, number.length() - 1);
	}

}
