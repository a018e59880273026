/*
 * Splits text at runs of non-word characters using Unicode classes, so letters of any script stay
 * in words. A leading separator yields an empty first element.
 */
package ru.dorvefen.etc.lang.function.string;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.regex.Pattern;

public final class SplitTextToWords implements Function<String, List<String>> {

	private static final Pattern pattern = Pattern.compile("\\W+", Pattern.UNICODE_CHARACTER_CLASS);

	@Override
	public final List<String> apply(String text) {
		return Arrays.asList(pattern.split(text));
	}

}
