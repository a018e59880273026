/*
 * Checks each string helper with one sample input and its expected result.
 */
package ru.dorvefen.etc.lang.function.string;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigInteger;
import java.util.List;

import org.junit.jupiter.api.Test;

final class StringHelpersTest {

	@Test
	void convertsAndShapesText() {
		// 1994 is M (1000), CM (900), XC (90) and IV (4).
		assertEquals("MCMXCIV", new RomanNumber().apply(1994));
		// 255 is FF, padded to four hex digits after the prefix.
		assertEquals("0x00FF", HexString.HEX16.apply(255));
		assertTrue(IsNumeric.DEFAULT.test("-1A"));
		assertFalse(IsNumeric.DEFAULT.test("0x"));
		assertEquals("camel Case A B C", new RepelWords().apply("camelCaseABC"));
		// 0x1F is 31, and 31 times 1024 is 31744.
		assertEquals(BigInteger.valueOf(31744), new ScaledNonNegativeBigInteger("0x1Fk").get());
		assertEquals("the quick brown\nfox", new Square(10).apply("the quick brown fox"));
		assertEquals("", new ValueOrEmpty(" ").get());
		assertEquals(List.of("word", "слово"), new SplitTextToWords().apply("word, слово"));
	}

}
