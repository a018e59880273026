/*
 * Stand-in for EMF's edit UI EditingDomainActionBarContributor, which no registry serves: the base of
 * BaseActionBarContributor, with the members it uses. The edit actions work on the active
 * editor's editing domain (the editor is an IEditingDomainProvider).
 */
package org.eclipse.emf.edit.ui.action;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.eclipse.emf.common.command.CommandStackListener;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPropertyListener;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;

/**
 * Undo, redo, cut, copy, paste and delete become the global handlers of the editor's action bars;
 * the context menu gets them in the "edit" group, then the groups "additions" and "additions-end",
 * after which addGlobalActions puts load, validate, revert, expand and collapse. Selection changes
 * of the editor, its property changes and its command stack keep the actions up to date.
 */
public class EditingDomainActionBarContributor extends MultiPageEditorActionBarContributor implements IMenuListener,
		IPropertyListener {

	/**
	 * The "additions" group follows the edit actions instead of preceding them.
	 */
	public static final int ADDITIONS_LAST_STYLE = 0x1;

	protected final int style;
	protected IEditorPart activeEditor;

	protected UndoAction undoAction;
	protected RedoAction redoAction;
	protected CutAction cutAction;
	protected CopyAction copyAction;
	protected PasteAction pasteAction;
	protected DeleteAction deleteAction;

	/**
	 * Left to subclasses; those left null are not shown.
	 */
	protected LoadResourceAction loadResourceAction;
	protected ValidateAction validateAction;
	protected ControlAction controlAction;
	protected FindAction findAction;
	protected RevertAction revertAction;
	protected ExpandAllAction expandAllAction;
	protected CollapseAllAction collapseAllAction;

	private ISelectionProvider selections;
	private EditingDomain domain;
	private final CommandStackListener stack = event -> Display.getDefault().asyncExec(this::update);

	public EditingDomainActionBarContributor(int style) {
		this.style = style;
		ISharedImages images = PlatformUI.getWorkbench().getSharedImages();
		undoAction = new UndoAction();
		undoAction.setImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_UNDO));
		redoAction = new RedoAction();
		redoAction.setImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_REDO));
		cutAction = new CutAction();
		cutAction.setImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_CUT));
		copyAction = new CopyAction();
		copyAction.setImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_COPY));
		pasteAction = new PasteAction();
		pasteAction.setImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_PASTE));
		deleteAction = new DeleteAction(removeAllReferencesOnDelete());
		deleteAction.setImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE));
	}

	@Override
	public void init(IActionBars actionBars) {
		super.init(actionBars);
		actionBars.setGlobalActionHandler(ActionFactory.UNDO.getId(), undoAction);
		actionBars.setGlobalActionHandler(ActionFactory.REDO.getId(), redoAction);
		actionBars.setGlobalActionHandler(ActionFactory.CUT.getId(), cutAction);
		actionBars.setGlobalActionHandler(ActionFactory.COPY.getId(), copyAction);
		actionBars.setGlobalActionHandler(ActionFactory.PASTE.getId(), pasteAction);
		actionBars.setGlobalActionHandler(ActionFactory.DELETE.getId(), deleteAction);
	}

	/**
	 * Whether delete also clears the references to the deleted objects.
	 */
	protected boolean removeAllReferencesOnDelete() {
		return false;
	}

	@Override
	public void setActiveEditor(IEditorPart part) {
		super.setActiveEditor(part);
		if (part == activeEditor) {
			return;
		}
		if (activeEditor != null) {
			deactivate();
		}
		activeEditor = part;
		if (part != null) {
			activate(part);
		}
	}

	/**
	 * The pages of a multi-page editor share the editor's actions.
	 */
	@Override
	public void setActivePage(IEditorPart page) {
		// nothing to switch
	}

	private void activate(IEditorPart part) {
		part.addPropertyListener(this);
		partActions().forEach(a -> a.setActiveWorkbenchPart(part));
		handlers().forEach(a -> a.setActiveWorkbenchPart(part));
		undoAction.setActiveWorkbenchPart(part);
		redoAction.setActiveWorkbenchPart(part);
		domain = Domains.of(part);
		if (domain != null) {
			domain.getCommandStack().addCommandStackListener(stack);
		}
		selections = part.getSite().getSelectionProvider();
		if (selections != null) {
			SelectionChangedEvent current = new SelectionChangedEvent(selections, selections.getSelection());
			selectionListeners().forEach(l -> {
				selections.addSelectionChangedListener(l);
				l.selectionChanged(current);
			});
		}
	}

	private void deactivate() {
		activeEditor.removePropertyListener(this);
		if (selections != null) {
			selectionListeners().forEach(selections::removeSelectionChangedListener);
			selections = null;
		}
		if (domain != null) {
			domain.getCommandStack().removeCommandStackListener(stack);
			domain = null;
		}
		partActions().forEach(a -> a.setActiveWorkbenchPart(null));
		handlers().forEach(a -> a.setActiveWorkbenchPart(null));
		undoAction.setActiveWorkbenchPart(null);
		redoAction.setActiveWorkbenchPart(null);
	}

	@Override
	public void propertyChanged(Object source, int propId) {
		update();
	}

	/**
	 * Brings label and enablement of the actions up to the active editor's state.
	 */
	public void update() {
		undoAction.update();
		redoAction.update();
		partActions().forEach(PartAction::update);
	}

	@Override
	public void menuAboutToShow(IMenuManager menu) {
		if ((style & ADDITIONS_LAST_STYLE) == 0) {
			menu.add(new Separator("additions")); //$NON-NLS-1$
		}
		menu.add(new Separator("edit")); //$NON-NLS-1$
		menu.add(undoAction);
		menu.add(redoAction);
		menu.add(new Separator());
		menu.add(cutAction);
		menu.add(copyAction);
		menu.add(pasteAction);
		menu.add(new Separator());
		menu.add(deleteAction);
		menu.add(new Separator());
		if ((style & ADDITIONS_LAST_STYLE) != 0) {
			menu.add(new Separator("additions")); //$NON-NLS-1$
			menu.add(new Separator());
		}
		menu.add(new Separator("additions-end")); //$NON-NLS-1$
		addGlobalActions(menu);
	}

	/**
	 * Puts the load, validate, revert, expand and collapse actions, in this order, right after
	 * "additions-end", which the manager must hold. Find and control are stand-ins that do nothing, so they are left
	 * out.
	 */
	protected void addGlobalActions(IMenuManager menu) {
		for (IAction action : new IAction[] { collapseAllAction, expandAllAction, revertAction, validateAction,
				loadResourceAction }) {
			if (action != null) {
				menu.insertAfter("additions-end", action); //$NON-NLS-1$
			}
		}
	}

	@Override
	public void dispose() {
		if (activeEditor != null) {
			deactivate();
			activeEditor = null;
		}
		super.dispose();
	}

	private List<PartAction> partActions() {
		return nonNull(loadResourceAction, validateAction, controlAction, findAction, revertAction, expandAllAction,
				collapseAllAction);
	}

	private List<CommandActionHandler> handlers() {
		return List.of(cutAction, copyAction, pasteAction, deleteAction);
	}

	private List<ISelectionChangedListener> selectionListeners() {
		List<ISelectionChangedListener> listeners = new ArrayList<>(handlers());
		if (validateAction != null) {
			listeners.add(validateAction);
		}
		return listeners;
	}

	@SafeVarargs
	private static <T> List<T> nonNull(T... all) {
		List<T> present = new ArrayList<>();
		for (T one : all) {
			if (Objects.nonNull(one)) {
				present.add(one);
			}
		}
		return present;
	}

}
