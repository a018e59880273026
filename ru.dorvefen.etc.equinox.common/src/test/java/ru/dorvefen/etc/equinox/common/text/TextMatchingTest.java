/*
 * Checks TextMatching patterns against whole texts, single words and space-separated tokens.
 */
package ru.dorvefen.etc.equinox.common.text;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

final class TextMatchingTest {

	@Test
	void matchesWholeTextWordsAndEveryTokenPrefix() {
		assertTrue(new TextMatching("*licen?e*", true, false).matches("Floating License"));
		assertTrue(new TextMatching("license", true, false).matches("floating license pack"));
		// Each token must be the prefix of some word: flo and pa match, while one unmatched token
		// such as xyz fails the whole pattern.
		assertTrue(new TextMatching("flo pa", true, false).matches("floating license pack"));
		assertFalse(new TextMatching("flo xyz", true, false).matches("floating license pack"));
		assertFalse(new TextMatching("License", false, false).matches("floating license"));
		// The range 0 to 8 covers only floating, so license lies outside it.
		assertFalse(new TextMatching("license", true, false).matches("floating license", 0, 8));
	}

}
