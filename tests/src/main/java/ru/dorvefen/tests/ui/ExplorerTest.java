/*
 * Opens TestExplorer over an in-memory resource that holds two packages, alpha and beta, and
 * drives it through the workbench page. The tests filter its tree by pattern, run the global
 * delete, undo, redo and properties handlers, and show the Properties view. The static domain and
 * input of TestExplorer must be set before the view is shown, because the view reads them when it
 * opens. Each test opens the view afresh, and close hides both views afterwards. Spin runs the
 * event loop wherever the UI updates asynchronously.
 */
package ru.dorvefen.tests.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.dialogs.PropertyDialogAction;
import org.eclipse.ui.views.properties.PropertySheet;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ru.dorvefen.etc.emf.edit.domain.CreateEditingDomain;

/** The navigator helpers' explorer with the workbench helpers' filtered tree, edit actions and property pages, over EMF content. */
final class ExplorerTest {

	/**
	 * The page is taken from the active window when the test instance is built, so the tests must
	 * run on the UI thread of a running workbench.
	 */
	private final IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();

	/**
	 * Replaces the shared domain and input on every call, so each test starts with exactly two
	 * packages. The spin waits until the viewer shows both roots.
	 */
	private TestExplorer open() throws Exception {
		TestExplorer.domain = new CreateEditingDomain().get();
		TestExplorer.input = new ResourceImpl(URI.createURI("memory:/explorer.ecore")); //$NON-NLS-1$
		// The resource joins the domain's resource set, so commands of that domain can edit its
		// contents.
		TestExplorer.domain.getResourceSet().getResources().add(TestExplorer.input);
		for (String name : List.of("alpha", "beta")) { //$NON-NLS-1$ //$NON-NLS-2$
			EPackage pack = EcoreFactory.eINSTANCE.createEPackage();
			pack.setName(name);
			TestExplorer.input.getContents().add(pack);
		}
		TestExplorer view = (TestExplorer) page.showView(TestExplorer.ID);
		Spin.until(() -> view.getCommonViewer().getTree().getItemCount() == 2);
		return view;
	}

	@AfterEach
	void close() {
		// The Properties view is hidden as well, because one of the tests opens it.
		page.hideView(page.findView(TestExplorer.ID));
		page.hideView(page.findView(IPageLayout.ID_PROP_SHEET));
	}

	@Test
	void treeFiltersByPatternAndShowsItsGuideWhileEmpty() throws Exception {
		Tree tree = open().getCommonViewer().getTree();
		// The filter text and the tree's stack are reached by position: the tree's parent holds a
		// StackLayout, and the text is the first child of the grandparent. If that widget layout
		// changes, these casts break.
		Text text = (Text) tree.getParent().getParent().getChildren()[0];
		StackLayout stack = (StackLayout) tree.getParent().getLayout();
		// "alp" matches only alpha, so one root remains.
		text.setText("alp"); //$NON-NLS-1$
		Spin.until(() -> tree.getItemCount() == 1);
		assertTrue(tree.getItem(0).getText().contains("alpha")); //$NON-NLS-1$
		// With no match the stack shows a control other than the tree, and the tree is empty.
		// Clearing the text brings the tree back with both roots.
		text.setText("zzz"); //$NON-NLS-1$
		Spin.until(() -> stack.topControl != tree);
		assertEquals(0, tree.getItemCount());
		text.setText(""); //$NON-NLS-1$
		Spin.until(() -> stack.topControl == tree);
		assertEquals(2, tree.getItemCount());
	}

	@Test
	void editAndUndoActionsWorkOnThePartsEditingDomain() throws Exception {
		TestExplorer view = open();
		EObject alpha = TestExplorer.input.getContents().get(0);
		view.getCommonViewer().setSelection(new StructuredSelection(alpha));
		IActionBars bars = view.getViewSite().getActionBars();
		// the navigator fills its action bars once more after the view opens: the handlers must outlive that
		long settled = System.currentTimeMillis() + 500;
		Spin.until(() -> System.currentTimeMillis() > settled);
		// Delete removes alpha through the domain and leaves one root. Undo puts the same object
		// back at index 0, and redo removes it again.
		assertTrue(bars.getGlobalActionHandler(ActionFactory.DELETE.getId()).isEnabled());
		bars.getGlobalActionHandler(ActionFactory.DELETE.getId()).run();
		assertEquals(1, TestExplorer.input.getContents().size());
		bars.getGlobalActionHandler(ActionFactory.UNDO.getId()).run();
		assertSame(alpha, TestExplorer.input.getContents().get(0));
		bars.getGlobalActionHandler(ActionFactory.REDO.getId()).run();
		assertEquals(1, TestExplorer.input.getContents().size());
		// the navigator helpers' action provider, bound by its id, offers the Properties dialog
		assertTrue(bars.getGlobalActionHandler(ActionFactory.PROPERTIES.getId()) instanceof PropertyDialogAction);
	}

	@Test
	void propertiesViewShowsTheSelectedObjectsProperties() throws Exception {
		TestExplorer view = open();
		view.getCommonViewer().setSelection(new StructuredSelection(TestExplorer.input.getContents().get(1)));
		// The sheet follows the active part, so the explorer is activated after the sheet opens.
		// On each pass the spin clears the list and collects every text of the current page, so
		// stale entries cannot satisfy it, until beta's name appears.
		PropertySheet sheet = (PropertySheet) page.showView(IPageLayout.ID_PROP_SHEET);
		page.activate(view);
		List<String> shown = new ArrayList<>();
		Spin.until(() -> {
			shown.clear();
			texts(sheet.getCurrentPage().getControl(), shown);
			return shown.contains("beta"); //$NON-NLS-1$
		});
	}

	/**
	 * Collects, depth first, the text of every Text control. For a tree it takes every column of
	 * every top-level item, or column 0 when the tree has no columns; nested tree items are not
	 * visited.
	 */
	private static void texts(Control control, List<String> into) {
		if (control instanceof Text text) { // the EMF Forms page shows an EObject's features in texts
			into.add(text.getText());
		}
		if (control instanceof Tree tree) {
			for (TreeItem item : tree.getItems()) {
				for (int i = 0; i < Math.max(1, tree.getColumnCount()); i++) {
					into.add(item.getText(i));
				}
			}
		}
		if (control instanceof Composite composite) {
			for (Control child : composite.getChildren()) {
				texts(child, into);
			}
		}
	}
}
