/*
 * Adds an empty label that fills and grabs spare width in a grid-laid parent, taking up leftover
 * horizontal space.
 */
package ru.dorvefen.etc.swt.control;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public final class HoriontalFiller {

	public final void install(Composite parent) {
		new Label(parent, SWT.NONE).setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
	}

}
