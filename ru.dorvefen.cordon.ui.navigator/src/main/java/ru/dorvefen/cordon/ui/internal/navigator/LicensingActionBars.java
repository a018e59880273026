/*
 * Editing-domain action bars for the licensing explorer that contribute only undo and redo
 * actions. The menu, tool bar, cool bar and status line hooks add no items and only print a trace
 * line to standard output, and dispose releases nothing.
 */
package ru.dorvefen.cordon.ui.internal.navigator;

import java.util.Collection;
import java.util.List;

import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;

import ru.dorvefen.etc.ui.workbench.actions.EditingDomainActionBars;
import ru.dorvefen.etc.ui.workbench.actions.EditingDomainActions;
import ru.dorvefen.etc.ui.workbench.actions.UndoRedoActions;

final class LicensingActionBars extends EditingDomainActionBars {

	@Override
	public void menuAboutToShow(IMenuManager manager) {
		// Nothing is added to the menu here, so showing the menu leaves its items as they were.
		System.out.println("LicensingActionBars.menuAboutToShow()"); //$NON-NLS-1$
	}

	@Override
	protected Collection<? extends EditingDomainActions> createActions() {
		// A single UndoRedoActions group is the only action set created; List.of returns an
		// immutable list.
		return List.of(new UndoRedoActions());
	}

	@Override
	protected void contributeToMenu(IMenuManager menuManager) {
		System.out.println("LicensingActionBars.contributeToMenu()"); //$NON-NLS-1$
	}

	@Override
	protected void contributeToToolBar(IToolBarManager toolBarManager) {
		System.out.println("LicensingActionBars.contributeToToolBar()"); //$NON-NLS-1$
	}

	@Override
	protected void contributeToCoolBar(ICoolBarManager coolBarManager) {
		System.out.println("LicensingActionBars.contributeToCoolBar()"); //$NON-NLS-1$
	}

	@Override
	protected void contributeToStatusLine(IStatusLineManager statusLineManager) {
		System.out.println("LicensingActionBars.contributeToStatusLine()"); //$NON-NLS-1$
	}

	@Override
	public void dispose() {
		// NOP
	}

}
