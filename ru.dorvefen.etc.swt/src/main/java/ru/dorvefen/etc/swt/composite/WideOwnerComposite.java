/*
 * Each call creates a new child composite of the given parent, laid out as one grid column and set
 * to fill and grab spare space both ways in a grid-laid parent.
 */
package ru.dorvefen.etc.swt.composite;

import java.util.function.Supplier;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public final class WideOwnerComposite implements Supplier<Composite> {

	private final Composite parent;

	public WideOwnerComposite(Composite parent) {
		this.parent = parent;
	}

	@Override
	public final Composite get() {
		Composite owner = new Composite(parent, SWT.NONE);
		owner.setLayout(new GridLayout());
		owner.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		return owner;
	}
}
