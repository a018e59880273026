/*
 * Builds a composite that centres a column of push buttons, one for each given action, each using
 * the dialog font scaled by a zoom factor. The constructor copies the action list, so later edits
 * to the caller's list do not change what create builds. Each call to create makes a new composite
 * with its own LocalResourceManager, so the derived fonts are freed when that composite is
 * disposed.
 */
package ru.dorvefen.etc.ui.navigator.controls;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

import ru.dorvefen.etc.jface.action.ActionButton;
import ru.dorvefen.etc.jface.fonts.DeriveFont;

public final class GuideButtons {

	private final List<IAction> actions;
	private final float zoom;

	public GuideButtons(List<IAction> actions) {
		// Without an explicit factor the button font is a quarter larger than the dialog font.
		this(actions, 1.25f);
	}

	public GuideButtons(List<IAction> actions, float zoom) {
		this.actions = new ArrayList<>(actions);
		this.zoom = zoom;
	}

	public final Composite create(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		// GridLayoutFactory.swtDefaults gives one column, so the buttons stack vertically in list
		// order.
		composite.setLayout(GridLayoutFactory.swtDefaults().create());
		GridDataFactory.fillDefaults().align(SWT.CENTER, SWT.CENTER).grab(true, true).applyTo(composite);
		LocalResourceManager manager = new LocalResourceManager(JFaceResources.getResources(), composite);
		actions.forEach(action -> createButton(composite, action, manager));
		return composite;
	}

	private void createButton(Composite composite, IAction action, LocalResourceManager manager) {
		Button button = new ActionButton(composite, manager).apply(action);
		// The font comes from the composite's manager instead of being created directly, so it is
		// released with the composite rather than leaking.
		button.setFont(manager.create(new DeriveFont(JFaceResources.getDialogFont()).zoom(zoom).derive()));
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(button);
	}

}
