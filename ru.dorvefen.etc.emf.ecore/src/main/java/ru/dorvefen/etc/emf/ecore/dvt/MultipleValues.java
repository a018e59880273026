/*
 * Base for query functions that compute a list of values from an object of one input class. apply
 * returns an empty list for null or for an object of any other class, and otherwise the list from
 * values.
 */
package ru.dorvefen.etc.emf.ecore.dvt;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

import org.eclipse.emf.ecore.EObject;

public abstract class MultipleValues<I extends EObject, O> implements Function<Object, Object> {

	private final Class<I> input;

	public MultipleValues(Class<I> input) {
		this.input = Objects.requireNonNull(input);
	}

	@Override
	public final Object apply(Object element) {
		return Optional.ofNullable(element) //
				.filter(input::isInstance) //
				.map(input::cast) //
				.map(this::values) //
				.orElseGet(Collections::emptyList);
	}

	protected abstract List<O> values(I element);

}
