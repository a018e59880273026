/*
 * Turns a selection from a viewer, a supplier, a selection object or a plain list into the
 * elements that are instances of a given type or adapt to it through Eclipse adapters. Each source
 * is stored as a supplier of a raw list, so get() and stream() read it again on every call.
 * Element order is kept, and elements that neither match nor adapt are dropped.
 */
package ru.dorvefen.etc.jface.selection;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.eclipse.core.runtime.Adapters;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;

public final class FilteredSelection<T> implements Supplier<List<T>> {

	/**
	 * Viewer and supplier sources are read on each call, so later selection changes show up; the
	 * other constructors capture one fixed selection or list.
	 */
	private final Supplier<List<?>> selection;
	private final Class<T> type;

	public FilteredSelection(StructuredViewer viewer, Class<T> type) {
		this(viewer::getStructuredSelection, type);
	}

	public FilteredSelection(Supplier<IStructuredSelection> supplier, Class<T> type) {
		this.selection = () -> supplier.get().toList();
		this.type = Objects.requireNonNull(type);
	}

	public FilteredSelection(IStructuredSelection selection, Class<T> type) {
		this.selection = () -> selection.toList();
		this.type = Objects.requireNonNull(type);
	}

	public FilteredSelection(ISelection selection, Class<T> type) {
		// The selection is normalized once, here: null or a non-structured selection becomes an
		// empty structured one, so the result is empty.
		this(new Structured(selection).get(), type);
	}

	public FilteredSelection(List<?> list, Class<T> type) {
		this.selection = () -> list;
		this.type = Objects.requireNonNull(type);
	}

	@Override
	public final List<T> get() {
		return stream().collect(Collectors.toList());
	}

	public final Stream<T> stream() {
		return selection.get().stream().map(this::convert).flatMap(Optional::stream);
	}

	/**
	 * Direct instances are used before adapters are asked; a null adapter result becomes an empty
	 * Optional, which flatMap in stream() then drops.
	 */
	private Optional<T> convert(Object element) {
		if (type.isInstance(element)) {
			return Optional.of(type.cast(element));
		}
		return Optional.ofNullable(Adapters.adapt(element, type));
	}

}
