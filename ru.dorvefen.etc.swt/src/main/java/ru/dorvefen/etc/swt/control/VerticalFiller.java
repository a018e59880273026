/*
 * Adds an empty label that fills and grabs spare height in a grid-laid parent, taking up leftover
 * vertical space.
 */
package ru.dorvefen.etc.swt.control;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public final class VerticalFiller {

	public final void install(Composite parent) {
		new Label(parent, SWT.NONE).setLayoutData(new GridData(SWT.CENTER, SWT.FILL, false, true));
	}

}
