/*
 * Maps a selection to its first element that is, or adapts to, the given type; null,
 * non-structured or non-matching selections give an empty Optional.
 */
package ru.dorvefen.etc.jface.selection;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

import org.eclipse.jface.viewers.ISelection;

public final class FirstSelectionElement<T> implements Function<ISelection, Optional<T>> {

	private final Class<T> type;

	public FirstSelectionElement(Class<T> type) {
		this.type = Objects.requireNonNull(type);
	}

	@Override
	public final Optional<T> apply(ISelection t) {
		return new FilteredSelection<>(new Structured(t).get(), type).stream().findFirst();
	}

}
