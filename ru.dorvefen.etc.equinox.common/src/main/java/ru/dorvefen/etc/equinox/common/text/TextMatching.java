/*
 * Decides whether text matches a search pattern, first as a whole and then token by token. The
 * trimmed pattern becomes one matcher, and when it holds several whitespace-separated tokens, each
 * token also becomes a prefix matcher. matches tries the whole matcher on the text range and then
 * on each word of that range. Otherwise it succeeds only if every token matcher matches either the
 * range or some word.
 */
package ru.dorvefen.etc.equinox.common.text;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import org.eclipse.core.text.StringMatcher;

import ru.dorvefen.etc.lang.function.string.SplitTextToWords;

public final class TextMatching {

	private final StringMatcher whole;
	private final List<StringMatcher> parts;

	public TextMatching(String pattern, boolean ignoreCase, boolean ignoreWildcards) {
		this.whole = new StringMatcher(pattern.trim(), ignoreCase, ignoreWildcards);
		this.parts = parts(pattern.trim(), ignoreCase, ignoreWildcards);
	}

	private List<StringMatcher> parts(String pattern, boolean ignoreCase, boolean ignoreWildcards) {
		if (pattern.isEmpty()) {
			return Collections.emptyList();
		}
		String[] tokens = pattern.split("\\s+"); //$NON-NLS-1$
		// A single token adds nothing beyond the whole matcher, so no parts are kept.
		if (tokens.length <= 1) {
			return Collections.emptyList();
		}
		return Arrays.stream(tokens)
				.map(String::trim)
				.filter(Predicate.not(String::isEmpty))
				.map(s -> part(s, ignoreCase, ignoreWildcards))
				.toList();
	}

	private StringMatcher part(String s, boolean ignoreCase, boolean ignoreWildcards) {
		StringMatcher result = new StringMatcher(s, ignoreCase, ignoreWildcards);
		// Prefix mode lets a token such as "ab" match any text or word that starts with it.
		result.usePrefixMatch();
		return result;
	}

	public final boolean matches(String text) {
		return matches(text, 0, text.length());
	}

	public final boolean matches(String text, int start, int end) {
		if (start > end) {
			return false;
		}
		// Bounds are clamped to the text, so matches(text, -5, 100) on a 10-character text checks
		// characters 0 to 10.
		int literalStart = Math.max(0, start);
		int literalEnd = Math.min(end, text.length());

		if (whole.match(text, literalStart, literalEnd)) {
			return true;
		}
		List<String> words = new SplitTextToWords().apply(text.substring(literalStart, literalEnd));
		if (matches(whole, words)) {
			return true;
		}
		// A pattern with one token has no parts, so failure of the whole matcher is final here.
		if (parts.isEmpty()) {
			return false;
		}
		// every part has to match either the whole text or one of its words
		for (StringMatcher part : parts) {
			if (part.match(text, literalStart, literalEnd)) {
				continue;
			}
			if (matches(part, words)) {
				continue;
			}
			return false;
		}
		return true;
	}

	private boolean matches(StringMatcher matcher, List<String> words) {
		return words.stream().filter(Objects::nonNull).anyMatch(matcher::match);
	}

	@Override
	public final String toString() {
		return "TextMatch [whole=" + whole + ", parts=" + parts + "]";
	}

}
