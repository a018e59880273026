package ru.dorvefen.tests.ui;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/** Looks controls up in a widget tree. */
public final class Controls {

	/** The control itself or its first descendant of the type, depth first; null when there is none. */
	public static <C extends Control> C find(Control control, Class<C> type) {
		if (type.isInstance(control)) {
			return type.cast(control);
		}
		if (control instanceof Composite composite) {
			for (Control child : composite.getChildren()) {
				C found = find(child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
