/*
 * Returns the source's string, or an empty string when that value is null or only whitespace; the
 * source is queried on every get().
 */
package ru.dorvefen.etc.lang.function.string;

import java.util.function.Supplier;

public final class ValueOrEmpty implements Supplier<String> {
	
	private final Supplier<String> source;
	
	public ValueOrEmpty(Supplier<String> source) {
		this.source = source;
	}
	
	public ValueOrEmpty(String value) {
		this(() -> value);
	}

	@Override
	public final String get() {
		String value;
		return (value = source.get()) != null && !value.isBlank() ? value : "";
	}
}
