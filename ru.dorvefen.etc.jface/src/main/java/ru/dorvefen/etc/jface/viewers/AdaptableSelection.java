/*
 * Wraps a selection provider so that reading a structured selection returns its non-null elements,
 * each wrapped in Adaptable, in their original order. Listener calls and setSelection pass
 * straight to the delegate. Listeners are registered on the delegate, so the selections they
 * receive in events are not wrapped, and a selection set here is not wrapped either.
 */
package ru.dorvefen.etc.jface.viewers;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

import ru.dorvefen.etc.equinox.common.Adaptable;

public final class AdaptableSelection implements ISelectionProvider {

	private final ISelectionProvider delegate;

	public AdaptableSelection(ISelectionProvider delegate) {
		this.delegate = delegate;
	}

	@Override
	public final void addSelectionChangedListener(ISelectionChangedListener listener) {
		delegate.addSelectionChangedListener(listener);
	}

	@Override
	public final ISelection getSelection() {
		ISelection s;
		// Non-structured selections, and null, are returned unchanged.
		if ((s = delegate.getSelection()) instanceof IStructuredSelection structured) {
			return new StructuredSelection(toListOfAdaptable(structured));
		}
		return s;
	}

	private List<Adaptable> toListOfAdaptable(IStructuredSelection structured) {
		// Nulls are removed before wrapping, so the new selection can hold fewer elements than the
		// delegate's.
		return Arrays.stream(structured.toArray()).filter(Objects::nonNull).map(Adaptable::new).toList();
	}

	@Override
	public final void removeSelectionChangedListener(ISelectionChangedListener listener) {
		delegate.removeSelectionChangedListener(listener);
	}

	@Override
	public final void setSelection(ISelection selection) {
		delegate.setSelection(selection);
	}

}
