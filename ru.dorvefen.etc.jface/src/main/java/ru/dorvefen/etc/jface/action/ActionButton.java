/*
 * Turns a JFace action into an SWT push button under a fixed parent. The button takes the action's
 * text, tooltip and image where each is present, and each selection runs the action. Images are
 * made through a resource manager, which by default is tied to the parent.
 */
package ru.dorvefen.etc.jface.action;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.jface.resource.ResourceManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public final class ActionButton implements Function<IAction, Button> {
	private final Composite parent;
	private final ResourceManager manager;
	public ActionButton(Composite parent) {
		// The local manager is bound to the parent, so images it creates are released when the
		// parent is disposed.
		this(parent, new LocalResourceManager(JFaceResources.getResources(), parent));
	}
	public ActionButton(Composite parent, ResourceManager manager) {
		this.parent = Objects.requireNonNull(parent);
		this.manager = Objects.requireNonNull(manager);
	}
	@Override
	public final Button apply(IAction action) {
		Button button = new Button(parent, SWT.PUSH);
		Optional.ofNullable(action.getText())
			.ifPresent(button::setText);
		Optional.ofNullable(action.getToolTipText())
			.ifPresent(button::setToolTipText);
		// The manager turns the descriptor into an Image it owns; a null descriptor leaves the
		// button without an image.
		Optional.ofNullable(action.getImageDescriptor())
			.map(manager::create).ifPresent(button::setImage);
		// Only widgetSelected runs the action; the action's enabled or checked state is not
		// consulted here.
		button.addSelectionListener(SelectionListener.widgetSelectedAdapter(e->action.run()));
		return button;
	}
}
