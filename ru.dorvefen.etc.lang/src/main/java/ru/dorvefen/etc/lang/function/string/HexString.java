/*
 * Formats integral values as uppercase hex with a 0x prefix, either unpadded or zero-padded to 2,
 * 4, 8 or 16 digits.
 */
package ru.dorvefen.etc.lang.function.string;

import java.util.function.Function;

@FunctionalInterface
public interface HexString extends Function<Object, String> {

	static final HexString HEX = n -> String.format("0x%X", n);

	static final HexString HEX8 = n -> String.format("0x%02X", n);

	/**
	 * Padding sets a minimum width only: 255 gives 0x00FF, and wider values are not truncated.
	 */
	static final HexString HEX16 = n -> String.format("0x%04X", n);

	static final HexString HEX32 = n -> String.format("0x%08X", n);

	static final HexString HEX64 = n -> String.format("0x%016X", n);
}
