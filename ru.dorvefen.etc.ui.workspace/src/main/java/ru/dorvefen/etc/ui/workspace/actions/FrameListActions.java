/*
 * Builds the navigation actions for a FrameList: a go-into entry for a menu and back, forward and
 * up buttons for a toolbar. All of them act on the one list given to the constructor.
 */
package ru.dorvefen.etc.ui.workspace.actions;

import java.util.Objects;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.views.framelist.BackAction;
import org.eclipse.ui.views.framelist.ForwardAction;
import org.eclipse.ui.views.framelist.FrameList;
import org.eclipse.ui.views.framelist.GoIntoAction;
import org.eclipse.ui.views.framelist.UpAction;

public final class FrameListActions {

	private final FrameList list;
	private final GoIntoAction gointo;

	public FrameListActions(FrameList list) {
		this.list = Objects.requireNonNull(list);
		this.gointo = new GoIntoAction(list);
		// This single go-into action is shared by every menu filled through fillMenu.
		this.gointo.setId("goInto"); //$NON-NLS-1$
		this.gointo.setEnabled(true);
	}

	public final void fillMenu(MenuManager toolMenu) {
		// Recomputes the action's state from the list before it is added.
		gointo.update();
		toolMenu.add(gointo);
	}

	public final void installToolBar(Composite parent) {
		// Each call makes a fresh toolbar with new back, forward and up actions, each given the
		// workbench's standard action id.
		ToolBarManager toolbar = new ToolBarManager();
		addBackAction(toolbar);
		addForwardAction(toolbar);
		addUpAction(toolbar);
		toolbar.createControl(parent);
	}

	private void addBackAction(ToolBarManager toolbar) {
		BackAction back = new BackAction(list);
		back.setId(ActionFactory.BACK.getId());
		toolbar.add(back);
	}

	private void addForwardAction(ToolBarManager toolbar) {
		ForwardAction forward = new ForwardAction(list);
		forward.setId(ActionFactory.FORWARD.getId());
		toolbar.add(forward);
	}

	private void addUpAction(ToolBarManager toolbar) {
		UpAction up = new UpAction(list);
		up.setId(ActionFactory.UP.getId());
		toolbar.add(up);
	}

}
