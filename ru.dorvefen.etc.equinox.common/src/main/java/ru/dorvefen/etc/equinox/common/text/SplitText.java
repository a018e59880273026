/*
 * Splits a non-null string into words at each run of Unicode non-word characters.
 */
package ru.dorvefen.etc.equinox.common.text;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

public final class SplitText {

	private static final Pattern pattern = Pattern.compile("\\W+", Pattern.UNICODE_CHARACTER_CLASS); //$NON-NLS-1$

	private final String text;

	public SplitText(String text) {
		this.text = Objects.requireNonNull(text);
	}

	public List<String> words() {
		// A leading separator yields an empty first element, so " a,b" gives ["", "a", "b"].
		return Arrays.asList(pattern.split(text));
	}
}
