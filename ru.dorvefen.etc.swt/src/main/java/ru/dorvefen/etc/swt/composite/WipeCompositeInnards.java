package ru.dorvefen.etc.swt.composite;

import java.util.Arrays;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Widget;

/**
 * Utility that disposes all controls in controls-containing component, e.g. {@link Composite}.
 * It is usable in <code>dispose</code> event handling.
 * 
 */
public final class WipeCompositeInnards implements Runnable {

	private final Composite parent;

	public WipeCompositeInnards(Composite parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		// Disposes direct children only and leaves the parent usable; disposing a child also
		// disposes its own descendants.
		Arrays.stream(parent.getChildren()).forEach(Widget::dispose);
	}

}
