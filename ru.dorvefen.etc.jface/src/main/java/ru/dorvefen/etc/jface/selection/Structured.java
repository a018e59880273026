/*
 * Normalizes any selection to a structured one: a structured selection is returned as is, while
 * null or any other kind becomes a new empty StructuredSelection.
 */
package ru.dorvefen.etc.jface.selection;

import java.util.Optional;
import java.util.function.Supplier;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

public final class Structured implements Supplier<IStructuredSelection> {

	private final Optional<ISelection> selection;

	public Structured(ISelection selection) {
		// Wrapping null here lets get() treat a missing selection the same way as a non-structured
		// one.
		this.selection = Optional.ofNullable(selection);
	}

	@Override
	public final IStructuredSelection get() {
		return selection
				.filter(IStructuredSelection.class::isInstance)
				.map(IStructuredSelection.class::cast)
				.orElseGet(StructuredSelection::new);
	}

}
