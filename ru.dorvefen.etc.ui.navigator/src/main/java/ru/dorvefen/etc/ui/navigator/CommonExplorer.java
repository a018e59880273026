/*
 * An abstract navigator view that wires together a filtered common viewer, property-sheet page
 * support, dialog settings and an action bar contributor supplied by subclasses. init makes the
 * viewer the site's selection provider, registers a page part listener and contributes actions to
 * the site's bars. createPartControl makes every selection change re-share the global actions, and
 * dispose unregisters the listener before disposing the pages and contributor. Saveables come from
 * the navigator's saveables provider when there is one, otherwise from the page's active editor.
 */
package ru.dorvefen.etc.ui.navigator;

import java.util.Optional;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.IDialogSettingsProvider;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.ISaveablesSource;
import org.eclipse.ui.ISecondarySaveableSource;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.Saveable;
import org.eclipse.ui.internal.DefaultSaveable;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.ui.navigator.CommonViewer;
import org.eclipse.ui.navigator.ICommonActionConstants;
import org.eclipse.ui.part.IPage;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.PropertySheet;

import ru.dorvefen.etc.ui.workbench.BundleDialogSettings;
import ru.dorvefen.etc.ui.workbench.WithEditableContent;
import ru.dorvefen.etc.ui.workbench.actions.ActionBarContributor;
import ru.dorvefen.etc.ui.workbench.viewers.FilteredTreeBlock;
import ru.dorvefen.etc.ui.workbench.views.properties.PartPropertyPages;
import ru.dorvefen.etc.ui.workbench.views.properties.PropertyPageSupport;

public abstract class CommonExplorer extends CommonNavigator implements ISecondarySaveableSource, WithEditableContent {

	final PartPropertyPages properties = new PropertyPageSupport(this);
	private final IDialogSettingsProvider settings = new BundleDialogSettings(getClass()).get();
	/**
	 * Created during field initialization, so a subclass's createActionBarContributor runs before
	 * that subclass's own fields are assigned and cannot rely on them.
	 */
	final ActionBarContributor actionBarContributor = createActionBarContributor();

	/**
	 * Reacts to activation of this view or of a Properties view whose current page this view
	 * created; in that second case the contributor is first given this view through withContent,
	 * then activated() runs.
	 */
	protected IPartListener listener = new IPartListener() {

		@Override
		public void partActivated(IWorkbenchPart part) {
			if (part instanceof PropertySheet propertySheet) {
				IPage currentPage = propertySheet.getCurrentPage();
				if (properties.contains(currentPage)) {
					actionBarContributor.withContent(CommonExplorer.this);
					activated();
				}
			} else if (part == CommonExplorer.this) {
				activated();
			}
		}

		@Override
		public void partBroughtToTop(IWorkbenchPart part) {
		}

		@Override
		public void partClosed(IWorkbenchPart part) {
		}

		@Override
		public void partDeactivated(IWorkbenchPart part) {
		}

		@Override
		public void partOpened(IWorkbenchPart part) {
		}
	};

	@Override
	public final void init(IViewSite site, IMemento memento) throws PartInitException {
		super.init(site, memento);
		site.setSelectionProvider(getCommonViewer());
		// Registered on the page so activation of any part, including Properties views, reaches
		// the listener; dispose removes it again.
		site.getPage().addPartListener(listener);
		actionBarContributor.contribute(site.getActionBars());
	}

	@Override
	public <T> T getAdapter(Class<T> adapter) {
		// ISelectionProvider resolves to the viewer and IWorkbenchPartSite to this view's site;
		// any other adapter type goes to CommonNavigator.
		if (IPropertySheetPage.class.equals(adapter)) {
			return adapter.cast(properties.create());
		} else if (ISelectionProvider.class.equals(adapter)) {
			return adapter.cast(getCommonViewer());
		} else if (IWorkbenchPartSite.class.equals(adapter)) {
			return adapter.cast(getSite());
		}
		return super.getAdapter(adapter);
	}

	@Override
	public final void createPartControl(final Composite parent) {
		super.createPartControl(parent);
		// Each selection change re-shares the global action handlers for this view on its own
		// action bars, keeping them in step with the current selection.
		getCommonViewer().addSelectionChangedListener(event -> actionBarContributor.shareGlobalActions(this, getViewSite().getActionBars()));
	}

	@Override
	public final IDialogSettings getDialogSettings() {
		return settings.getDialogSettings();
	}

	@Override
	public final IDialogSettings loadDialogSettings() {
		return settings.loadDialogSettings();
	}

	@Override
	public final void saveDialogSettings() {
		settings.saveDialogSettings();
	}

	@Override
	public final void contribute(Object object, IActionBars bars) {
		// Makes the same shareGlobalActions call the selection listener makes, but for any given
		// object and its own action bars.
		actionBarContributor.shareGlobalActions(object, bars);
	}

	@Override
	public boolean isDirtyStateSupported() {
		// Dirty state is reported only when the navigator has a saveables provider; without one
		// the saveables below belong to the active editor.
		return hasSaveablesProvider();
	}

	@Override
	public Saveable[] getActiveSaveables() {
		// Without a saveables provider both saveable methods fall back to the saveables of the
		// page's active editor.
		return hasSaveablesProvider() ? super.getActiveSaveables() : activeEditorSavebles();
	}

	@Override
	public Saveable[] getSaveables() {
		return hasSaveablesProvider() ? super.getSaveables() : activeEditorSavebles();
	}

	@Override
	protected void handleDoubleClick(DoubleClickEvent anEvent) {
		// After the navigator's own double-click handling, runs the global OPEN handler if the
		// view site, its action bars and that handler all exist; any missing link skips it.
		super.handleDoubleClick(anEvent);
		Optional.ofNullable(getViewSite()) //
				.map(IViewSite:: getActionBars) //
				.map(bars -> bars.getGlobalActionHandler(ICommonActionConstants.OPEN)) //
				.ifPresent(IAction:: run);
	}

	/**
	 * Builds a FilteredCommonTree around the viewer made by createFilteredViewer and the
	 * subclass's guide composite, makes the block fill and grab its grid cell, and returns the
	 * viewer inside it.
	 */
	protected final CommonViewer createCommonViewerObject(Composite parent) {
		FilteredTreeBlock<FilteredCommonViewer> block = new FilteredCommonTree(parent, this::createFilteredViewer,
				this::creatGuideComposite);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(block);
		return block.viewer();
	}

	@Override
	public void dispose() {
		// Removes the listener added in init before disposing the property pages and contributor,
		// then lets the navigator dispose itself.
		getSite().getPage().removePartListener(listener);
		properties.dispose();
		actionBarContributor.dispose();
		super.dispose();
	}

	/**
	 * Its id is passed to FilteredCommonViewer, which activates that filter when the viewer is
	 * created.
	 */
	protected abstract CommonFilterIdentity patternFilter();

	protected abstract Composite creatGuideComposite(Composite parent);

	/**
	 * Called when this view, or a Properties view showing one of its pages, is activated.
	 */
	protected abstract void activated();

	protected abstract ActionBarContributor createActionBarContributor();

	private Saveable[] editorSavebles(IEditorPart original) {
		// Uses the editor's own saveables when it is an ISaveablesSource, else wraps the editor in
		// a single DefaultSaveable.
		return original instanceof ISaveablesSource source//
				?source.getSaveables()
				:new Saveable[] { new DefaultSaveable(original) };
	}

	@SuppressWarnings("deprecation")
	private Saveable[] activeEditorSavebles() {
		// Yields an empty array when there is no page or no active editor.
		return Optional.ofNullable(getSite().getPage()) //
		.map(IWorkbenchPage::getActiveEditor)
		.map(this::editorSavebles)
		.orElseGet(()-> new Saveable[0]);
	}

	private FilteredCommonViewer createFilteredViewer(Composite composite) {
		// Needs getViewSite() to be set, so the viewer can only be created after init.
		return new FilteredCommonViewer(getViewSite().getId(), composite, treeStyle(), patternFilter().id());
	}

	private int treeStyle() {
		// Multi-selection tree with both scrollbars.
		return SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI;
	}
}
