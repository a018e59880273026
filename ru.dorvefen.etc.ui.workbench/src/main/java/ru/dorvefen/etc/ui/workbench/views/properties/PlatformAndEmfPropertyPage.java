/*
 * Combines two property sheet pages behind one control by stacking both of their controls under a
 * shared root. On each selection change it raises the EMF page when the first selected element is
 * an EObject, and the platform page otherwise. It forwards that selection only to the page it
 * raised. A locate action is subscribed to the workbench event broker at construction and
 * unsubscribed on dispose. createControl must run before any selection change, because switching
 * pages lays out the root.
 */
package ru.dorvefen.etc.ui.workbench.views.properties;

import org.eclipse.e4.core.services.events.IEventBroker;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.IPropertySheetPage;

import ru.dorvefen.etc.jface.selection.Structured;
import ru.dorvefen.etc.ui.workbench.WithEditableContent;

final class PlatformAndEmfPropertyPage implements IPropertySheetPage {

	private final IPropertySheetPage platform;
	private final IPropertySheetPage emf;
	private final ShowSelectedAction locate;
	private final WithEditableContent content;
	private final IEventBroker broker;
	/**
	 * Set as root's layout; switching pages only reassigns its topControl, so the hidden page's
	 * control stays created.
	 */
	private final StackLayout stack;
	private Composite root;
	private Composite pc;
	private Composite ec;

	PlatformAndEmfPropertyPage(IPropertySheetPage platform, IPropertySheetPage emf,
			WithEditableContent content) {
		this.platform = platform;
		this.emf = emf;
		this.content = content;
		this.broker = PlatformUI.getWorkbench().getService(IEventBroker.class);
		this.locate = new ShowSelectedAction(content);
		this.locate.subscribe(broker);
		this.stack = new StackLayout();
	}

	@Override
	public void createControl(Composite parent) {
		root = new Composite(parent, SWT.NONE);
		root.setLayout(stack);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.FILL).grab(true, true).applyTo(root);
		pc = new Composite(root, SWT.NONE);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.FILL).grab(true, true).applyTo(pc);
		pc.setLayout(new FillLayout());
		platform.createControl(pc);
		ec = new Composite(root, SWT.NONE);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.FILL).grab(true, true).applyTo(ec);
		GridLayoutFactory.fillDefaults().numColumns(1).equalWidth(false).applyTo(ec);
		emf.createControl(ec);
		// Starts on the platform page, the same choice an empty selection gets.
		actualizePageControl(true);
	}

	private void actualizePageControl(boolean common) {
		if (common) {
			stack.topControl = pc;
		} else {
			stack.topControl = ec;
		}
		// Needed for the new topControl to be shown; without it the previously raised page stays
		// visible.
		root.layout();
	}

	@Override
	public void dispose() {
		if (locate != null) {
			locate.unsubscribe(broker);
		}
		platform.dispose();
		emf.dispose();
		root.dispose();
	}

	@Override
	public Control getControl() {
		return root;
	}

	@Override
	public void setActionBars(IActionBars actionBars) {
		actionBars.getToolBarManager().add(locate);
		emf.setActionBars(actionBars);
		platform.setActionBars(actionBars);
		// Coming after both pages have registered, this drops any global handlers they just set,
		// so it must stay between their calls and the content's contribution.
		actionBars.clearGlobalActionHandlers();
		content.contribute(emf, actionBars);
		// Publishes the toolbar and handler changes to the UI.
		actionBars.updateActionBars();
	}

	@Override
	public void setFocus() {
		root.setFocus();
	}

	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		boolean common = preferCommon(new Structured(selection).get());
		actualizePageControl(common);
		if (common) {
			platform.selectionChanged(part, selection);
		} else {
			emf.selectionChanged(part, selection);
		}
	}

	// EMF objects are shown by the EMF page, everything else by the platform one
	private boolean preferCommon(IStructuredSelection selection) {
		// An empty selection has no first element, so null fails the instanceof test and the
		// platform page is chosen.
		return !(selection.getFirstElement() instanceof EObject);
	}

}
