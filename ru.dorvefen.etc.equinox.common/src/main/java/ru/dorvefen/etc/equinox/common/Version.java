/*
 * Value record for a dotted major.minor.service version with an optional qualifier, parsed by of
 * and formatted by toString.
 */
package ru.dorvefen.etc.equinox.common;

import java.util.StringTokenizer;

public record Version(int major, int minor, int service, String qualifier) {
	public static final Version ANY = new Version(0, 0, 0);
	private static final String separator = "."; //$NON-NLS-1$

	public Version(int major, int minor, int service) {
		this(major, minor, service, ""); //$NON-NLS-1$
	}

	@Override
	public final String toString() {
		StringBuilder builder;
		builder = new StringBuilder();
		builder.append(major).append(separator);
		builder.append(minor).append(separator);
		builder.append(service);
		// An empty qualifier is omitted, so of("1.2.3").toString() round-trips to "1.2.3".
		if (!qualifier.isEmpty()) {
			builder.append(separator).append(qualifier);
		}
		return builder.toString();
	}

	public static Version of(String text) {
		StringTokenizer tokenizer;
		// Text with no tokens yields ANY, that is 0.0.0; e.g. both "" and ".." return it.
		if (!(tokenizer = new StringTokenizer(text, separator, false)).hasMoreTokens()) {
			return ANY;
		}
		// Non-numeric parts throw NumberFormatException, and StringTokenizer skips empty parts, so
		// "1..2" parses as 1.2.0.
		int i_major = Integer.parseInt(tokenizer.nextToken());
		if (!tokenizer.hasMoreTokens()) {
			return new Version(i_major, 0, 0);
		}
		int i_minor = Integer.parseInt(tokenizer.nextToken());
		if (!tokenizer.hasMoreTokens()) {
			return new Version(i_major, i_minor, 0);
		}
		int i_service = Integer.parseInt(tokenizer.nextToken());
		if (!tokenizer.hasMoreTokens()) {
			return new Version(i_major, i_minor, i_service);
		}
		// An empty delimiter set returns the rest of the text starting at the dot before it, which
		// substring drops; e.g. "1.2.3.beta.x" gives qualifier "beta.x".
		String s_qualifier = tokenizer.nextToken("").substring(separator.length()); //$NON-NLS-1$
		return new Version(i_major, i_minor, i_service, s_qualifier);
	}
}
