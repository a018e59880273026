/*
 * Formats an optional date as its calendar day in the system default time zone, as ISO
 * "yyyy-MM-dd" text, or as "unknown" when no date is held.
 */
package ru.dorvefen.etc.lang;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

public final class DatePrinted implements Supplier<String> {

	private final Optional<Date> date;

	public DatePrinted(Optional<Date> date) {
		// A null Optional is rejected here, while a null Date passed to the other constructor
		// becomes an empty Optional.
		this.date = Objects.requireNonNull(date);
	}

	public DatePrinted(Date date) {
		this(Optional.ofNullable(date));
	}

	@Override
	public final String get() {
		return date.map(Date::toInstant).map(i -> LocalDateTime.ofInstant(i, ZoneId.systemDefault()))
				.map(LocalDateTime::toLocalDate).map(Object::toString).orElse("unknown");
	}
}
