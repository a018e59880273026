/*
 * Builds the workbench window's actions and its menu bar. makeActions, which the workbench calls
 * first, creates one action per listed factory and registers it. fillMenuBar then looks those
 * actions up by id and lays out File, Edit, Window and Help, leaving named groups where other
 * contributions can be inserted.
 */
package ru.dorvefen.cordon.ui.internal.application;

import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ContributionItemFactory;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;

/**
 * File, Edit, Window and Help menus. The edit entries are retarget actions: an editor's contributor
 * plugs its own undo, redo, cut, copy, paste and delete in as global action handlers. Editors'
 * contributors put their own menus before the menu bar's "additions" group.
 */
final class CordonActionBarAdvisor extends ActionBarAdvisor {

	/**
	 * A factory must be listed here before fillMenuBar uses it, because action() only finds
	 * actions that makeActions created and registered from this list.
	 */
	private static final ActionFactory[] factories = { ActionFactory.SAVE, ActionFactory.SAVE_ALL,
			ActionFactory.CLOSE, ActionFactory.CLOSE_ALL, ActionFactory.QUIT, ActionFactory.UNDO, ActionFactory.REDO,
			ActionFactory.CUT, ActionFactory.COPY, ActionFactory.PASTE, ActionFactory.DELETE, ActionFactory.SELECT_ALL,
			ActionFactory.PREFERENCES, ActionFactory.ABOUT };

	/**
	 * Kept from makeActions because the Show View list built in fillMenuBar needs a window.
	 */
	private IWorkbenchWindow workbenchWindow;

	CordonActionBarAdvisor(IActionBarConfigurer configurer) {
		super(configurer);
	}

	@Override
	protected void makeActions(IWorkbenchWindow window) {
		this.workbenchWindow = window;
		for (ActionFactory factory : factories) {
			// register keeps the action under its id and registers it with the window so its key
			// binding works; the advisor disposes it together with the window.
			register(factory.create(window));
		}
	}

	@Override
	protected void fillMenuBar(IMenuManager bar) {
		MenuManager fileMenu = new MenuManager("&File", IWorkbenchActionConstants.M_FILE); //$NON-NLS-1$
		fileMenu.add(new GroupMarker(IWorkbenchActionConstants.FILE_START));
		fileMenu.add(action(ActionFactory.SAVE));
		fileMenu.add(action(ActionFactory.SAVE_ALL));
		fileMenu.add(new Separator());
		fileMenu.add(action(ActionFactory.CLOSE));
		fileMenu.add(action(ActionFactory.CLOSE_ALL));
		// Contributions to the File menu's additions group land between Close All and Quit.
		fileMenu.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));
		fileMenu.add(new Separator());
		fileMenu.add(action(ActionFactory.QUIT));
		fileMenu.add(new GroupMarker(IWorkbenchActionConstants.FILE_END));

		MenuManager editMenu = new MenuManager("&Edit", IWorkbenchActionConstants.M_EDIT); //$NON-NLS-1$
		editMenu.add(new GroupMarker(IWorkbenchActionConstants.EDIT_START));
		editMenu.add(action(ActionFactory.UNDO));
		editMenu.add(action(ActionFactory.REDO));
		// UNDO_EXT, and CUT_EXT below, leave slots right after the undo and clipboard entries for
		// further items.
		editMenu.add(new GroupMarker(IWorkbenchActionConstants.UNDO_EXT));
		editMenu.add(new Separator());
		editMenu.add(action(ActionFactory.CUT));
		editMenu.add(action(ActionFactory.COPY));
		editMenu.add(action(ActionFactory.PASTE));
		editMenu.add(new GroupMarker(IWorkbenchActionConstants.CUT_EXT));
		editMenu.add(new Separator());
		editMenu.add(action(ActionFactory.DELETE));
		editMenu.add(action(ActionFactory.SELECT_ALL));
		editMenu.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));
		editMenu.add(new GroupMarker(IWorkbenchActionConstants.EDIT_END));

		MenuManager windowMenu = new MenuManager("&Window", IWorkbenchActionConstants.M_WINDOW); //$NON-NLS-1$
		MenuManager showView = new MenuManager("Show &View", "showView"); //$NON-NLS-1$ //$NON-NLS-2$
		// Lists the workbench's shortlisted views for this window.
		showView.add(ContributionItemFactory.VIEWS_SHORTLIST.create(workbenchWindow));
		windowMenu.add(showView);
		windowMenu.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));
		windowMenu.add(new Separator());
		windowMenu.add(action(ActionFactory.PREFERENCES));

		MenuManager helpMenu = new MenuManager("&Help", IWorkbenchActionConstants.M_HELP); //$NON-NLS-1$
		helpMenu.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));
		helpMenu.add(action(ActionFactory.ABOUT));

		bar.add(fileMenu);
		bar.add(editMenu);
		// This additions group sits between Edit and Window, so menus contributed to it appear
		// there.
		bar.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
		bar.add(windowMenu);
		bar.add(helpMenu);
	}

	private IAction action(ActionFactory factory) {
		// Looks the action up by the factory's id, the same id under which makeActions registered
		// it.
		return getAction(factory.getId());
	}

}
