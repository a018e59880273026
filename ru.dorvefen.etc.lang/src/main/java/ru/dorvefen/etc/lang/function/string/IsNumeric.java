/*
 * Tests whether the whole string is an optional 0x, + or - prefix followed by one or more hex
 * digits.
 */
package ru.dorvefen.etc.lang.function.string;

import java.util.function.Predicate;
import java.util.regex.Pattern;

public interface IsNumeric extends Predicate<String> {

	static final IsNumeric DEFAULT = new IsNumeric() {

		// Hex letters are accepted even without 0x, so "ff" and "-1A" match, while the empty
		// string does not.
		private final Pattern pattern = Pattern.compile("(0[xX]|\\+|\\-)?[0-9A-Fa-f]+");

		private boolean matchesPattern(String text) {
			return pattern.matcher(text).matches();
		}

		@Override
		public final boolean test(String t) {
			return pattern.matcher(t).matches();
		}

	};

}
