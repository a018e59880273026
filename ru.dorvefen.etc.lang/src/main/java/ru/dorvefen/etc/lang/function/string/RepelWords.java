/*
 * Splits camel-case text by inserting a separator before each uppercase letter that does not
 * already follow the separator.
 */
package ru.dorvefen.etc.lang.function.string;

import java.util.function.Function;

public final class RepelWords implements Function<String, String> {

	private final char separator;

	public RepelWords(char separator) {
		this.separator = separator;
	}

	public RepelWords() {
		this(' ');
	}

	@Override
	public final String apply(String t) {
		if (nothingToRepel(t)) {
			return t;
		}
		StringBuilder builder = new StringBuilder();
		// The first character is copied before the loop so no separator can precede it: "FooBar"
		// becomes "Foo Bar" and "Foo Bar" stays unchanged.
		builder.append(t.charAt(0));
		for (int i = 1; i < t.length(); i++) {
			char current = t.charAt(i);
			if (repelHere(current, t.charAt(i - 1))) {
				builder.append(separator);
			}
			builder.append(current);
		}
		return builder.toString();
	}

	private boolean repelHere(char current, char previous) {
		return Character.isUpperCase(current) && previous != separator;
	}

	private boolean nothingToRepel(String t) {
		return t.trim().length() <= 1;
	}
}
