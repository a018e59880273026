/*
 * A CommonExplorer view whose input and editing domain come from two static fields, which a test
 * must set before showing the view. The viewer filters with the workspace pattern filter and
 * offers an import button as its guide when the tree is empty. Its action bars come from an
 * EditingDomainActionBars with undo/redo and standard edit actions and with no menu, tool bar,
 * cool bar or status line entries. The view is passed to those bars each time it is activated.
 * Content and Labels are its navigator providers; they add nothing to the base classes and keep no
 * state.
 */
package ru.dorvefen.tests.ui;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.navigator.ICommonContentExtensionSite;
import org.eclipse.ui.part.ShowInContext;

import ru.dorvefen.etc.emf.edit.domain.EtcEditingDomain;
import ru.dorvefen.etc.ui.navigator.CommonExplorer;
import ru.dorvefen.etc.ui.navigator.CommonFilterIdentity;
import ru.dorvefen.etc.ui.navigator.controls.GuideButtons;
import ru.dorvefen.etc.ui.navigator.viewers.BaseNavigatorContentProvider;
import ru.dorvefen.etc.ui.navigator.viewers.BaseNavigatorLabelProvider;
import ru.dorvefen.etc.ui.workbench.actions.ActionBarContributor;
import ru.dorvefen.etc.ui.workbench.actions.EditingDomainActionBars;
import ru.dorvefen.etc.ui.workbench.actions.EditingDomainActions;
import ru.dorvefen.etc.ui.workbench.actions.StandardEditorActions;
import ru.dorvefen.etc.ui.workbench.actions.UndoRedoActions;
import ru.dorvefen.etc.ui.workspace.UiWorkspace;
import ru.dorvefen.etc.ui.workspace.actions.ImportAction;

/** An explorer over one EMF resource of an editing domain that the test sets before opening it. */
public final class TestExplorer extends CommonExplorer {

	/**
	 * The same id is used by the placeholder in EmptyPerspective.
	 */
	public static final String ID = "ru.dorvefen.tests.explorer"; //$NON-NLS-1$
	/**
	 * These fields are shared by every instance of the view; ExplorerTest replaces both before
	 * each opening.
	 */
	public static EtcEditingDomain domain;
	public static Resource input;

	/**
	 * Set when the contributor is created. activated uses it, so the contributor has to exist
	 * before the view is first activated.
	 */
	private ActionBarContributor bars;

	@Override
	protected Object getInitialInput() {
		return input;
	}

	@Override
	public EtcEditingDomain getEditingDomain() {
		return domain;
	}

	@Override
	protected CommonFilterIdentity patternFilter() {
		return UiWorkspace.CommonFilters.pattern;
	}

	@Override
	protected Composite creatGuideComposite(Composite parent) {
		return new GuideButtons(List.of(new ImportAction())).create(parent);
	}

	@Override
	protected void activated() {
		// Passes this view to the contributor on every activation.
		bars.withContent(this);
	}

	@Override
	protected ActionBarContributor createActionBarContributor() {
		// The field is assigned as part of the return, so activated reaches the same contributor.
		return bars = new EditingDomainActionBars() {
			@Override
			protected Collection<? extends EditingDomainActions> createActions() {
				return List.of(new UndoRedoActions(), new StandardEditorActions());
			}

			@Override
			protected void contributeToMenu(IMenuManager manager) {
			}

			@Override
			protected void contributeToToolBar(IToolBarManager manager) {
			}

			@Override
			protected void contributeToCoolBar(ICoolBarManager manager) {
			}

			@Override
			protected void contributeToStatusLine(IStatusLineManager manager) {
			}

			@Override
			public void menuAboutToShow(IMenuManager manager) {
			}

			@Override
			public void dispose() {
			}
		};
	}

	@Override
	public boolean show(ShowInContext context) {
		// Selects whatever the context carries and always reports success.
		getCommonViewer().setSelection(context.getSelection());
		return true;
	}

	/**
	 * Declares no extra, replaced or moved children and no parents, and saves or restores nothing
	 * in mementos.
	 */
	public static final class Content extends BaseNavigatorContentProvider {

		@Override
		protected boolean otherChildren(Object element) {
			return false;
		}

		@Override
		protected Object[] replaceChildren(Object element) {
			return nobody;
		}

		@Override
		protected boolean anotherParent(Object element) {
			return false;
		}

		@Override
		protected Optional<Object> desiredParent(Object element) {
			return Optional.empty();
		}

		@Override
		public void restoreState(IMemento memento) {
		}

		@Override
		public void saveState(IMemento memento) {
		}
	}

	public static final class Labels extends BaseNavigatorLabelProvider {

		@Override
		protected void onDispose() {
		}

		@Override
		public void init(ICommonContentExtensionSite site) {
		}

		@Override
		public void restoreState(IMemento memento) {
		}

		@Override
		public void saveState(IMemento memento) {
		}

		@Override
		public String getDescription(Object element) {
			// The description is the same text as the label.
			return getText(element);
		}
	}
}
