/*
 * Converts a BigInteger into a byte array of exactly the requested size and byte order, keeping
 * only the lowest-order bytes. Missing bytes are zero-filled.
 */
package ru.dorvefen.etc.lang.bytes;

import java.math.BigInteger;
import java.util.Objects;
import java.util.function.Supplier;

public final class BigIntegerByteArray implements Supplier<byte[]> {

	private final BigInteger input;
	private final int size;
	private final boolean bigendian; 

	public BigIntegerByteArray(BigInteger input, int size, boolean bigendian) {
		this.input = Objects.requireNonNull(input);
		this.size = size;
		this.bigendian = bigendian;
	}

	@Override
	public final byte[] get() {
		byte[] raw = input.toByteArray();
		byte[] result = new byte[size];
		if(bigendian) {
			for (int i = 0; i < result.length; i++) {
				// Example: 258 gives raw {1,2}; with size 4, result[3]=2 and result[2]=1, so the
				// result is {0,0,1,2}. Raw bytes beyond size are dropped from the high end.
				result[result.length - i - 1] = i < raw.length ? raw[raw.length - i - 1] : 0;
			}
			return result;
		}
		for (int i = 0; i < result.length; i++) {
			// The same 258 with size 4 gives {2,1,0,0}, with the least significant byte first.
			result[i] = i < raw.length ? raw[raw.length - i - 1] : 0;
		}
		return result;
	}
}
