/*
 * Adapts a typed lookup into an untyped Function: an instance of the input class is cast and
 * passed to values, and anything else yields an empty list.
 */
package ru.dorvefen.etc.emf.ecore.dvt;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

import org.eclipse.emf.ecore.EObject;

public abstract class ReferenceValues<I extends EObject, O extends EObject> implements Function<Object, Object> {

	private final Class<I> input;

	public ReferenceValues(Class<I> input) {
		this.input = Objects.requireNonNull(input);
	}

	@Override
	public final Object apply(Object raw) {
		// Null input is dropped by ofNullable, so values only receives a non-null instance.
		return Optional.ofNullable(raw).filter(input::isInstance).map(input::cast).map(this::values)
				.orElseGet(Collections::emptyList);
	}

	protected abstract List<O> values(I value);

}
