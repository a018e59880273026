/*
 * Coordinates a set of EditingDomainActions for the one content that is currently active.
 * contribute registers the actions' global handlers, then asks subclasses to fill the menu, tool
 * bar, cool bar and status line. withContent tracks the active content, moving property listening
 * and action activation from the old content to the new. Each property change of the active
 * content re-activates and refreshes every action. Subclasses supply the actions and the
 * menuAboutToShow callback.
 */
package ru.dorvefen.etc.ui.workbench.actions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IActionBars2;
import org.eclipse.ui.IPropertyListener;
import org.eclipse.ui.internal.EditorSite;
import org.eclipse.ui.internal.ViewSite;

import ru.dorvefen.etc.ui.workbench.WithEditableContent;

public abstract class EditingDomainActionBars implements IMenuListener, IPropertyListener, ActionBarContributor {

	/**
	 * Holds at most one element, the active content. withContent keeps it that way, and
	 * activeContent reads it.
	 */
	private final List<WithEditableContent> contents;

	private final List<EditingDomainActions> actions;

	public EditingDomainActionBars() {
		this.actions = new ArrayList<>();
		this.contents = new ArrayList<>();
		// Actions are created once, here, so createActions runs during this constructor, before
		// any subclass constructor body.
		actions.addAll(createActions());
	}

	protected abstract Collection<? extends EditingDomainActions> createActions();

	public final void contribute(IActionBars actionBars) {
		share(actionBars);
		contributeToMenu(actionBars.getMenuManager());
		contributeToToolBar(actionBars.getToolBarManager());
		// Only bars that offer a cool bar get a cool bar contribution. Other bars skip this step.
		if (actionBars instanceof IActionBars2 actionBars2) {
			contributeToCoolBar(actionBars2.getCoolBarManager());
		}
		contributeToStatusLine(actionBars.getStatusLineManager());
	}

	protected abstract void contributeToMenu(IMenuManager menuManager);

	protected abstract void contributeToToolBar(IToolBarManager toolBarManager);

	protected abstract void contributeToCoolBar(ICoolBarManager coolBarManager);

	protected abstract void contributeToStatusLine(IStatusLineManager statusLineManager);

	public final void shareGlobalActions(Object source, IActionBars actionBars) {
		// The source is not used; re-registering the global handlers is all that happens.
		share(actionBars);
	}

	private void share(IActionBars actionBars) {
		actions.forEach(a -> a.share(actionBars));
		actionBars.updateActionBars();
	}

	public final void propertyChanged(Object source, int propId) {
		// Changes that arrive with no active content are ignored, and propId is never examined.
		activeContent().ifPresent(this::update);
	}

	private void update(WithEditableContent content) {
		// Every action is activated before any of them updates, so each has its part set before it
		// refreshes.
		actions.forEach(a -> a.activate(content));
		actions.forEach(a -> a.update(content));
	}

	@Override
	public final void withContent(WithEditableContent content) {
		// First content: start tracking it and activate it.
		if (contents.isEmpty()) {
			contents.add(content);
			activate(content);
			return;
		}
		// Identity test: a different object replaces the old one. The old one's listener and
		// action bindings are dropped before the new one is activated.
		if (contents.get(0) != content) {
			WithEditableContent oldContent = contents.get(0);
			contents.remove(oldContent);
			deactivate(oldContent);
			contents.add(content);
			activate(content);
			return;
		}
		// The same content passed again only forces its site's action bars active.
		forceActionBars(content);
	}

	private void activate(WithEditableContent content) {
		content.addPropertyListener(this);
		update(content);
	}
	
	private void deactivate(WithEditableContent content) {
		content.removePropertyListener(this);
		actions.forEach(a -> a.deactivate(content));
	}

	private void forceActionBars(WithEditableContent content) {
		// Sites that are neither editor nor view sites are left unchanged.
		if (content.getSite() instanceof EditorSite site) {
			site.activateActionBars(true);
			return;
		}
		if (content.getSite() instanceof ViewSite site) {
			site.activateActionBars(true);
			return;
		}
	}

	@Override
	public final Optional<WithEditableContent> activeContent() {
		return contents.stream().findAny();
	}
}
