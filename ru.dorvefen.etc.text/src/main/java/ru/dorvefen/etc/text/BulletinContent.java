/*
 * Renders a bulletin as text by joining each row's statement with CRLF line breaks, leaving out
 * the brief and the row tokens.
 */
package ru.dorvefen.etc.text;

import java.util.Objects;
import java.util.function.Supplier;
import java.util.stream.Collectors;

public final class BulletinContent implements Supplier<String> {

	private final Bulletin<?> bulletin;

	public BulletinContent(Bulletin<?> bulletin) {
		this.bulletin = Objects.requireNonNull(bulletin);
	}

	@Override
	public final String get() {
		// An empty row list gives an empty string.
		return bulletin.verbose().stream().map(BulletinRow::text).collect(Collectors.joining("\r\n"));
	}

}
