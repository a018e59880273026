/*
 * Sets a parent composite's grid data to fill its cell with a height hint equal to the control's
 * preferred height, then lays the parent out again; null or disposed controls are ignored.
 */
package ru.dorvefen.etc.jface.composite;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public final class UpdateCompositeHeight {
	public final void apply(Control control) {
		if (dysfunctional(control)) {
			return;
		}
		// The one-argument form uses the control's own parent.
		apply(control, control.getParent());
	}
	
	public final void apply(Control control, Composite parent) {
		if (dysfunctional(control)) {
			return;
		}
		int height = control.computeSize(SWT.DEFAULT, SWT.DEFAULT).y;
		// A width hint of 1 leaves the width to grab and fill.
		GridDataFactory.fillDefaults()
			.grab(true, true)
			.align(SWT.FILL, SWT.FILL)
			.hint(1, height)
			.applyTo(parent);
		parent.layout(true);
	}
	
	private boolean dysfunctional(Control control) {
		return control == null || control.isDisposed();
	}

}
