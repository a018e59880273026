/*
 * Builds a BigInteger from the parsed digits and radix, multiplying by the suffix scale only when
 * a k, m, g or t suffix was present.
 */
package ru.dorvefen.etc.lang.function.string;

import java.math.BigInteger;

public final class ScaledNonNegativeBigInteger extends ScaledNonNegativeNumber<BigInteger> {

	public ScaledNonNegativeBigInteger(String value) {
		super(value);
	}

	@Override
	protected final BigInteger number(String value, int radix, long scale) {
		if (scale != 1) {
			return new BigInteger(value, radix).multiply(new BigInteger(String.valueOf(scale)));
		} else {
			return new BigInteger(value, radix);
		}
	}

}
