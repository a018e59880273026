/*
 * Base contributor for EMF editors that rebuilds its context-menu content on each selection change
 * and adds a custom submenu and toolbar items. setActiveEditor moves the selection listener to the
 * new editor's selection provider and replays its current selection. selectionChanged then fills
 * three lists with New Child, New Sibling and factory-made actions, which menuAboutToShow inserts
 * before the "edit" marker. Subclasses supply the submenu and the toolbar items; the workbench
 * overrides here are final, so subclasses cannot change this order.
 */
package ru.dorvefen.cordon.ui.workbench.actions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.edit.ui.action.CollapseAllAction;
import org.eclipse.emf.edit.ui.action.ControlAction;
import org.eclipse.emf.edit.ui.action.CreateChildAction;
import org.eclipse.emf.edit.ui.action.CreateSiblingAction;
import org.eclipse.emf.edit.ui.action.EditingDomainActionBarContributor;
import org.eclipse.emf.edit.ui.action.ExpandAllAction;
import org.eclipse.emf.edit.ui.action.FindAction;
import org.eclipse.emf.edit.ui.action.LoadResourceAction;
import org.eclipse.emf.edit.ui.action.RevertAction;
import org.eclipse.emf.edit.ui.action.ValidateAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

import ru.dorvefen.cordon.jface.actions.CordonActionFactories;
import ru.dorvefen.cordon.jface.actions.CordonActionFactory;
import ru.dorvefen.cordon.jface.actions.CordonActionFactoryComparator;
import ru.dorvefen.cordon.ui.internal.workbench.Messages;
import ru.dorvefen.etc.ui.workbench.actions.ShowPropertiesViewAction;

public abstract class BaseActionBarContributor extends EditingDomainActionBarContributor //
		implements ISelectionChangedListener {

	protected IEditorPart editor;
	protected ISelectionProvider selections;

	/**
	 * Rebuilt from scratch on each selection and read only when a menu is about to show.
	 */
	private final List<IAction> createChildActions = new ArrayList<>();
	private final List<IAction> createSiblingActions = new ArrayList<>();
	/**
	 * Mixed actions and separators from the registered action factories, in factory order, which
	 * is why it holds Object rather than IAction.
	 */
	private final List<Object> cordon = new ArrayList<>();

	/**
	 * The refresh action asks for the editor at each check, so it follows editor switches without
	 * being rebuilt.
	 */
	private final IAction properties = new ShowPropertiesViewAction(() -> getPage());
	private final IAction refresh = new RefreshAction(this::activeEditor);

	protected BaseActionBarContributor() {
		super(EditingDomainActionBarContributor.ADDITIONS_LAST_STYLE);
		// Assigns the inherited EMF action fields so the superclass's menu and toolbar code
		// contributes these actions.
		loadResourceAction = new LoadResourceAction();
		validateAction = new ValidateAction();
		controlAction = new ControlAction();
		findAction = FindAction.create();
		revertAction = new RevertAction();
		expandAllAction = new ExpandAllAction();
		collapseAllAction = new CollapseAllAction();
	}

	@Override
	public final void contributeToToolBar(IToolBarManager toolBarManager) {
		super.contributeToToolBar(toolBarManager);
		// Subclass items are added once the standard EMF entries exist, so they can be placed
		// relative to them.
		completeToolbar(toolBarManager);
	}

	@Override
	public final void contributeToMenu(IMenuManager menuManager) {
		super.contributeToMenu(menuManager);
		registerCustomMenuManager(menuManager);
	}

	@Override
	public final void setActiveEditor(IEditorPart part) {
		super.setActiveEditor(part);
		editor = part;

		// Detaching first stops a previous editor's provider from still driving the action lists.
		if (selections != null) {
			selections.removeSelectionChangedListener(this);
		}

		if (part == null) {
			selections = null;
		} else {
			selections = part.getSite().getSelectionProvider();
			if (selections != null) {
				selections.addSelectionChangedListener(this);
				// Replaying the current selection builds the action lists at once, rather than
				// only after the user next selects something.
				if (selections.getSelection() != null) {
					selectionChanged(new SelectionChangedEvent(selections, selections.getSelection()));
				}
			}
		}
	}

	@Override
	public final void selectionChanged(SelectionChangedEvent event) {
		// Clearing happens before the empty check, so an empty or non-structured selection leaves
		// all three menus empty.
		createChildActions.clear();
		createSiblingActions.clear();
		cordon.clear();

		ISelection selection = event.getSelection();
		Optional<Object> selected = selected(selection);
		if (selected.isEmpty()) {
			return;
		}

		// Requires the active editor to implement IEditingDomainProvider; the cast fails
		// otherwise.
		EditingDomain domain = ((IEditingDomainProvider) editor).getEditingDomain();
		// The selected object is passed as parent for child descriptors and as sibling for sibling
		// descriptors; a node allowing two child types yields two CreateChildActions.
		createChildActions.addAll(generateCreateChildActions(domain.getNewChildDescriptors(selected.get(), null),
				selection));
		createSiblingActions.addAll(generateCreateSiblingActions(domain.getNewChildDescriptors(null, selected.get()),
				selection));
		// The cast holds because selected() is non-empty only for structured selections.
		cordon.addAll(cordonActions((IStructuredSelection) selection));
	}

	private Optional<Object> selected(ISelection selection) {
		if (selection.isEmpty()) {
			return Optional.empty();
		}
		if (selection instanceof IStructuredSelection structural) {
			// Only the first element drives the descriptors, while the created actions still
			// receive the whole selection.
			return Optional.ofNullable(structural.getFirstElement());
		}
		return Optional.empty();
	}

	@Override
	public final void menuAboutToShow(IMenuManager menu) {
		super.menuAboutToShow(menu);
		fillCordonMenu(menu);
		// Each insertBefore lands directly ahead of "edit", so the final order is factory actions,
		// New Child, New Sibling, then the edit group.
		menu.insertBefore("edit", childrenMenu()); //$NON-NLS-1$
		menu.insertBefore("edit", siblingMenu()); //$NON-NLS-1$
	}

	@Override
	protected final void addGlobalActions(IMenuManager manager) {
		// The separator must exist before the two insertAfter calls that name it; both insert
		// right after "ui-actions", so refresh, added second, appears above properties.
		manager.insertAfter("additions-end", new Separator("ui-actions")); //$NON-NLS-1$ //$NON-NLS-2$
		manager.insertAfter("ui-actions", properties); //$NON-NLS-1$
		// Stores the enablement computed from the current editor, so the menu shows whether
		// refresh applies.
		refresh.setEnabled(refresh.isEnabled());
		manager.insertAfter("ui-actions", refresh); //$NON-NLS-1$
		super.addGlobalActions(manager);
	}

	@Override
	protected final boolean removeAllReferencesOnDelete() {
		return true;
	}

	protected final Optional<IEditorPart> activeEditor() {
		return Optional.ofNullable(editor);
	}

	protected abstract void completeToolbar(IToolBarManager toolBarManager);

	protected abstract IMenuManager createSubMenu();

	private void registerCustomMenuManager(IMenuManager host) {
		IMenuManager custom = createSubMenu();
		// The submenu goes ahead of the host's "additions" group, and its own separators give
		// addGlobalActions the "additions-end" marker it inserts after.
		host.insertBefore("additions", custom); //$NON-NLS-1$
		custom.add(new Separator("settings")); //$NON-NLS-1$
		custom.add(new Separator("actions")); //$NON-NLS-1$
		custom.add(new Separator("additions")); //$NON-NLS-1$
		custom.add(new Separator("additions-end")); //$NON-NLS-1$
		// Updating all items each time the submenu opens refreshes labels and enablement for the
		// current editor.
		custom.addMenuListener(m -> m.updateAll(true));
		addGlobalActions(custom);
	}

	private Collection<IAction> generateCreateChildActions(Collection<?> descriptors, ISelection selection) {
		Collection<IAction> actions = new ArrayList<>();
		if (descriptors == null) {
			return actions;
		}
		for (Object descriptor : descriptors) {
			actions.add(new CreateChildAction(editor, selection, descriptor));
		}
		return actions;
	}

	private Collection<IAction> generateCreateSiblingActions(Collection<?> descriptors, ISelection selection) {
		Collection<IAction> actions = new ArrayList<>();
		if (descriptors == null) {
			return actions;
		}
		for (Object descriptor : descriptors) {
			actions.add(new CreateSiblingAction(editor, selection, descriptor));
		}
		return actions;
	}

	private void populateManager(IContributionManager manager, Collection<? extends IAction> actions,
			String contributionID) {
		// A null contributionID appends the actions in list order instead of inserting them before
		// a marker.
		if (actions == null) {
			return;
		}
		for (IAction action : actions) {
			if (contributionID != null) {
				manager.insertBefore(contributionID, action);
			} else {
				manager.add(action);
			}
		}
	}

	private void fillCordonMenu(IMenuManager menu) {
		cordon.forEach(contribution -> addToMenu(contribution, menu));
	}

	/**
	 * Contributions of any other type are skipped.
	 */
	private void addToMenu(Object contribution, IMenuManager menu) {
		if (contribution instanceof IAction action) {
			menu.insertBefore("edit", action); //$NON-NLS-1$
		} else if (contribution instanceof IContributionItem item) {
			menu.insertBefore("edit", item); //$NON-NLS-1$
		}
	}

	private List<Object> cordonActions(IStructuredSelection selection) {
		// Without a registered factory service no factory actions are added, and the other menus
		// still work.
		Optional<CordonActionFactories> service = Optional.ofNullable(
				PlatformUI.getWorkbench().getService(CordonActionFactories.class));
		if (service.isEmpty()) {
			return Collections.emptyList();
		}
		return cordonActions(selection, service.get().registered());
	}

	private List<CordonActionFactory> sortedFactories(Collection<CordonActionFactory> factories) {
		ArrayList<CordonActionFactory> sorted = new ArrayList<>(factories);
		// Sorting a copy leaves the service's collection in its own order.
		Collections.sort(sorted, new CordonActionFactoryComparator());
		return sorted;
	}

	private List<Object> cordonActions(IStructuredSelection selection, Collection<CordonActionFactory> factories) {
		return sortedFactories(factories).stream().flatMap(factory -> cordonActions(selection, factory).stream())
				.toList();
	}

	private List<Object> cordonActions(IStructuredSelection selection, CordonActionFactory factory) {
		List<Object> actions = new ArrayList<>();
		factory.actions(selection).stream().map(CommandDelegateAction::new).forEach(actions::add);
		// A separator named after the factory's section closes each factory's group, even when the
		// factory made no actions.
		actions.add(new Separator(factory.section()));
		return actions;
	}

	private MenuManager childrenMenu() {
		MenuManager children = new MenuManager(Messages.BaseActionBarContributor_menu_new_child);
		populateManager(children, createChildActions, null);
		return children;
	}

	private MenuManager siblingMenu() {
		MenuManager sibling = new MenuManager(Messages.BaseActionBarContributor_menu_new_sibling);
		populateManager(sibling, createSiblingActions, null);
		return sibling;
	}
}
