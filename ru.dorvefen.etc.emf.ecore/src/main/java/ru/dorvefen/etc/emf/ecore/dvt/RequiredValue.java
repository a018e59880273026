/*
 * Base for query functions that compute a required value. apply throws NoSuchElementException when
 * the input is null or of another class, or when value returns null.
 */
package ru.dorvefen.etc.emf.ecore.dvt;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

import org.eclipse.emf.ecore.EObject;

public abstract class RequiredValue<I extends EObject, V> implements Function<Object, Object> {

	private final Class<I> input;

	public RequiredValue(Class<I> input) {
		this.input = Objects.requireNonNull(input);
	}

	@Override
	public final V apply(Object element) {
		return Optional.ofNullable(element) //
				.filter(input::isInstance) //
				.map(input::cast) //
				.map(this::value) //
				.get();
	}

	protected abstract V value(I element);
}
