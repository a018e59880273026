package ru.dorvefen.etc.lang.function;

import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Applies the function to the input once, on the first get, and keeps the result.
 */
public final class CachingFunction<I, O> implements Supplier<O> {

	private final CachingSupplier<O> result;

	public CachingFunction(I input, Function<I, O> function) {
		this.result = new CachingSupplier<>(() -> function.apply(input));
	}

	@Override
	public O get() {
		return result.get();
	}

}
