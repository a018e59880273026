/*
 * Base for query functions that compute an optional single value. apply turns null input, input of
 * another class and an empty result from value alike into null.
 */
package ru.dorvefen.etc.emf.ecore.dvt;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

import org.eclipse.emf.ecore.EObject;

public abstract class OptionalValue<I extends EObject, V> implements Function<Object, Object> {

	private final Class<I> input;

	public OptionalValue(Class<I> input) {
		this.input = Objects.requireNonNull(input);
	}

	@Override
	public final V apply(Object element) {
		return Optional.ofNullable(element) //
				.filter(input::isInstance) //
				.map(input::cast) //
				.flatMap(this::value) //
				.orElse(null);
	}

	protected abstract Optional<V> value(I element);

}
