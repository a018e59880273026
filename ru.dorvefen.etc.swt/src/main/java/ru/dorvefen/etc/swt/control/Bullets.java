package ru.dorvefen.etc.swt.control;

import java.util.Map;
import java.util.function.Function;

/**
 * A typeset of string bullets indicated by values of internal typeset.
 * 
 *
 */
public interface Bullets<T> extends Function<T, ColoredText> {

	/**
	 * Looks keys up in the given map without copying it; a key never registered yields null.
	 */
	final class Instant<T> implements Bullets<T> {

		private Map<T, ColoredText> registry;

		public Instant(Map<T, ColoredText> registry) {
			this.registry = registry;
		}

		@Override
		public final ColoredText apply(T key) {
			return this.registry.get(key);
		}

	}

}
