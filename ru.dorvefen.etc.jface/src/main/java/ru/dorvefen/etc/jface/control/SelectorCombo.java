/*
 * Builds a read-only combo over a fixed list, labels each item with the given function and tracks
 * the current choice. Each selection change updates the stored Optional first and then runs the
 * modified callback, so the callback can already read the new value through selected().
 */
package ru.dorvefen.etc.jface.control;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public final class SelectorCombo<T> {
	private final List<T> scope;
	/**
	 * Package-private so the inner label provider can reach it.
	 */
	final Function<T, String> label;
	private final Runnable modified;
	/**
	 * Stays empty until the first selection event after install().
	 */
	private Optional<T> selected = Optional.empty();
	public SelectorCombo(List<T> scope, Function<T, String> label, Runnable modified) {
		this.scope = scope;
		this.label = label;
		this.modified = modified;
	}
	public final ComboViewer install(Composite parent) {
		ComboViewer viewer = new ComboViewer(parent, SWT.READ_ONLY);
		viewer.setLabelProvider(new SelectorLabelProvider());
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		viewer.setInput(scope);
		viewer.addSelectionChangedListener(this::resetSelected);
		return viewer;
	}
	public final Optional<T> selected() {
		return selected;
	}
	@SuppressWarnings("unchecked")
	private void resetSelected(SelectionChangedEvent e) {
		if (e.getStructuredSelection().isEmpty()) {
			selected = Optional.empty();
		} else {
			// Only the first element of the selection is kept.
			selected = Optional.of((T) e.getStructuredSelection().getFirstElement());
		}
		modified.run();
	}
	final class SelectorLabelProvider extends LabelProvider {
		@Override
		@SuppressWarnings("unchecked")
		public final String getText(Object element) {
			// Unchecked cast; elements come from scope, which holds T.
			return label.apply((T)element);
		}
	}
}
