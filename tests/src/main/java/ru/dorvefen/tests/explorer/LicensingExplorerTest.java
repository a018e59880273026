/*
 * Drives the Licensing Explorer view in a running workbench over three projects: the pair
 * store-meta and store-data, which hold products, users and key files, and a plain misc project.
 * Each test starts and ends with an empty workspace. pair() builds the content, open() shows the
 * view and waits for its three root items, and close() hides the view, unloads the model resources
 * adapted from the two model files and deletes every project. The tests cover root order and
 * icons, model files expanding into objects, filtering, hidden detail objects, which files may be
 * opened, undo, redo and save of an edit, and the import guide shown while no project exists.
 */
package ru.dorvefen.tests.explorer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.passage.lic.products.model.api.Product;
import org.eclipse.passage.lic.products.model.api.ProductLine;
import org.eclipse.passage.lic.products.model.meta.ProductsFactory;
import org.eclipse.passage.lic.users.model.api.User;
import org.eclipse.passage.lic.users.model.api.UserOrigin;
import org.eclipse.passage.lic.users.model.meta.UsersFactory;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.OpenFileAction;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.ui.navigator.CommonViewer;
import org.eclipse.ui.navigator.ICommonActionConstants;
import org.eclipse.ui.navigator.SaveablesProvider;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ru.dorvefen.cordon.jface.CordonJfacePlugin;
import ru.dorvefen.cordon.ui.internal.navigator.LicenseProjectsContentProvider;
import ru.dorvefen.cordon.ui.workbench.viewers.LicensingExplorerId;
import ru.dorvefen.etc.ui.workspace.actions.ImportAction;
import ru.dorvefen.tests.ui.Spin;

/** The Licensing Explorer (on CommonExplorer) over a licensing project pair "store-meta"/"store-data". */
final class LicensingExplorerTest {

	private static final String ID = new LicensingExplorerId().get();
	/**
	 * Instance fields are bound when JUnit creates the test instance, so an active workbench
	 * window must exist by then.
	 */
	private final IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
	private final IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
	private final IProject meta = root.getProject("store-meta"); //$NON-NLS-1$
	private final IProject data = root.getProject("store-data"); //$NON-NLS-1$
	private final IFile products = meta.getFile("products/tools.products_xmi"); //$NON-NLS-1$
	private final IFile users = data.getFile("users/clients.users_xmi"); //$NON-NLS-1$

	@BeforeAll
	static void adapters() {
		// as the application's workbench advisor does: workbench adapters for resources
		IDE.registerAdapters();
	}

	/**
	 * Deletes every project with force true; close() calls it again, so the next test starts with
	 * an empty workspace.
	 */
	@BeforeEach
	void empty() throws Exception {
		for (IProject project : root.getProjects()) {
			project.delete(true, null);
		}
	}

	@AfterEach
	void close() throws Exception {
		// Hides the explorer opened by the test, before its resources are unloaded and the
		// projects deleted.
		page.hideView(page.findView(ID));
		for (IFile file : List.of(products, users)) {
			if (file.exists()) {
				// Adapting the file gives the model resource loaded for the explorer. Clearing it
				// and removing it from its set keeps its objects from reaching the next test,
				// which creates the same paths again.
				Resource resource = Adapters.adapt(file, Resource.class);
				resource.getContents().clear();
				resource.getResourceSet().getResources().remove(resource);
			}
		}
		empty();
	}

	@Test
	void listsProjectsLicensingFirstWithTheirIcons() throws Exception {
		pair();
		CommonViewer viewer = open().getCommonViewer();
		ImageRegistry images = CordonJfacePlugin.instance().images();
		Tree tree = viewer.getTree();
		// The licensing projects come first, data before meta, and misc comes last.
		assertEquals(List.of("store-data", "store-meta", "misc"), texts(tree.getItems())); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// Given the order just asserted, index 1 is store-meta; its icon is looked up by key in
		// the shared registry.
		assertSame(images.get("project-meta"), tree.getItem(1).getImage()); //$NON-NLS-1$
		// Level 2 shows the meta project's folders and the files in them.
		viewer.expandToLevel(meta, 2);
		List<String> folders = texts(tree.getItem(1).getItems());
		// products comes first; about only has to be present.
		assertEquals("products", folders.get(0)); //$NON-NLS-1$
		assertTrue(folders.contains("about")); //$NON-NLS-1$
		assertSame(images.get("product"), tree.getItem(1).getItem(0).getImage()); //$NON-NLS-1$
		// The only file under products, the product line that pair() saved.
		TreeItem file = tree.getItem(1).getItem(0).getItem(0);
		assertEquals("tools.products_xmi", file.getText()); //$NON-NLS-1$
		assertSame(images.get("product-line"), file.getImage()); //$NON-NLS-1$
	}

	@Test
	void expandsAModelFileIntoItsObjects() throws Exception {
		pair();
		CommonViewer viewer = open().getCommonViewer();
		// Level 2 below the file shows the product line and, under it, its product.
		viewer.expandToLevel(products, 2);
		TreeItem file = viewer.getTree().getItem(1).getItem(0).getItem(0);
		assertEquals(List.of("cordon.tools"), texts(file.getItems())); //$NON-NLS-1$
		assertEquals(List.of("cordon.anvil"), texts(file.getItem(0).getItems())); //$NON-NLS-1$
	}

	@Test
	void filtersByPattern() throws Exception {
		pair();
		Tree tree = open().getCommonViewer().getTree();
		// The filter field is the first child of the tree's grandparent composite, so this lookup
		// depends on that widget layout.
		Text text = (Text) tree.getParent().getParent().getChildren()[0];
		text.setText("tools"); //$NON-NLS-1$
		// Filtering happens asynchronously; tools matches only in store-meta, so one root is left.
		Spin.until(() -> tree.getItemCount() == 1);
		assertEquals("store-meta", tree.getItem(0).getText()); //$NON-NLS-1$
	}

	@Test
	void hidesDetailObjects() throws Exception {
		pair();
		CommonViewer viewer = open().getCommonViewer();
		// alice, the only user, in the origin loaded from the users file.
		User user = ((UserOrigin) Adapters.adapt(users, Resource.class).getContents().get(0)).getUsers().get(0);
		// Level 3 below the file reaches the users.
		viewer.expandToLevel(users, 3);
		TreeItem shown = (TreeItem) viewer.testFindItem(user);
		assertEquals("alice", shown.getText()); //$NON-NLS-1$
		// alice shows no child items in the tree, yet the content provider still returns her
		// contact as a child.
		assertEquals(0, shown.getItemCount());
		assertEquals(List.of(user.getContact()), Arrays.asList(
				viewer.getNavigatorContentService().createCommonContentProvider().getChildren(user)));
	}

	@Test
	void refusesToOpenKeysAndEncryptedPacks() throws Exception {
		pair();
		CommonNavigator view = open();
		IActionBars bars = view.getViewSite().getActionBars();
		// pair() gave both key files one byte of content. Once either one is selected, the open
		// handler must not be OpenFileAction.
		for (IFile file : List.of(data.getFile("keys/anvil_1.0.pub"), data.getFile("keys/pack.licen"))) { //$NON-NLS-1$ //$NON-NLS-2$
			view.getCommonViewer().setSelection(new StructuredSelection(file), true);
			assertFalse(bars.getGlobalActionHandler(ICommonActionConstants.OPEN) instanceof OpenFileAction);
		}
		// The model file, by contrast, gets OpenFileAction as its open handler.
		view.getCommonViewer().setSelection(new StructuredSelection(products), true);
		assertTrue(bars.getGlobalActionHandler(ICommonActionConstants.OPEN) instanceof OpenFileAction);
	}

	@Test
	void undoesAndSavesADirtyModelResource() throws Exception {
		pair();
		CommonNavigator view = open();
		ProductLine line = (ProductLine) Adapters.adapt(products, Resource.class).getContents().get(0);
		// Expanding the file one level makes the line a tree item, so it can be selected.
		view.getCommonViewer().expandToLevel(products, 1);
		view.getCommonViewer().setSelection(new StructuredSelection(line), true);
		// The domain the explorer uses for this object. Running a command on its stack is what
		// makes the view dirty.
		EditingDomain domain = AdapterFactoryEditingDomain.getEditingDomainFor(line);
		domain.getCommandStack().execute(SetCommand.create(domain, line, line.eClass().getEStructuralFeature("name"), "Tools")); //$NON-NLS-1$ //$NON-NLS-2$
		// The dirty state is updated asynchronously.
		Spin.until(view::isDirty);
		// LicensingActionBars: undo and redo on the selected object's editing domain
		IActionBars bars = view.getViewSite().getActionBars();
		bars.getGlobalActionHandler(ActionFactory.UNDO.getId()).run();
		// Undo brings back the unset name, null, and the view is clean again; redo makes it dirty
		// once more.
		assertEquals(null, line.getName());
		assertFalse(view.isDirty());
		bars.getGlobalActionHandler(ActionFactory.REDO.getId()).run();
		assertTrue(view.isDirty());
		// With false, the page saves without asking, and the view's dirty state is cleared too.
		assertTrue(page.saveAllEditors(false));
		assertFalse(view.isDirty());
		// Refreshes so that getContents reads what the save wrote to disk.
		products.refreshLocal(0, null);
		assertTrue(new String(products.getContents().readAllBytes()).contains("Tools")); //$NON-NLS-1$
		// the explorer's content asks its provider for adapters: none but the saveables
		LicenseProjectsContentProvider provider = new LicenseProjectsContentProvider();
		// Any type other than SaveablesProvider gets null.
		assertEquals(null, provider.getAdapter(IProject.class));
		provider.getAdapter(SaveablesProvider.class).dispose(); // leaves the command stacks' radio
	}

	@Test
	void showsTheImportGuideWhileTheWorkspaceIsEmpty() throws Exception {
		// No pair() here, so the workspace holds no project.
		Tree tree = ((CommonNavigator) page.showView(ID)).getCommonViewer().getTree();
		// The tree shares a stack layout with the guide; while the workspace is empty, the guide
		// becomes the top control.
		StackLayout stack = (StackLayout) tree.getParent().getLayout();
		Spin.until(() -> stack.topControl != tree);
		// The guide's first child is the button for ImportAction, recognised by its text.
		Button button = (Button) ((Composite) stack.topControl).getChildren()[0];
		assertEquals(new ImportAction().getText(), button.getText());
		// Creating any project brings the tree back on top.
		root.getProject("misc").create(null); //$NON-NLS-1$
		Spin.until(() -> stack.topControl == tree);
	}

	/**
	 * Waits for exactly three roots, which only the projects made by pair() provide.
	 */
	private CommonNavigator open() throws Exception {
		CommonNavigator view = (CommonNavigator) page.showView(ID);
		Spin.until(() -> view.getCommonViewer().getTree().getItemCount() == 3);
		return view;
	}

	/**
	 * Creates and opens the three projects, the folders products and about in meta and users and
	 * keys in data, two key files, and two XMI models. The first model is product line
	 * cordon.tools holding product cordon.anvil; the second is a user origin holding alice with a
	 * contact.
	 */
	private void pair() throws Exception {
		for (IProject project : List.of(meta, data, root.getProject("misc"))) { //$NON-NLS-1$
			project.create(null);
			project.open(null);
		}
		for (String folder : List.of("products", "about")) { //$NON-NLS-1$ //$NON-NLS-2$
			meta.getFolder(folder).create(true, true, null);
		}
		for (String folder : List.of("users", "keys")) { //$NON-NLS-1$ //$NON-NLS-2$
			data.getFolder(folder).create(true, true, null);
		}
		for (String file : List.of("keys/anvil_1.0.pub", "keys/pack.licen")) { //$NON-NLS-1$ //$NON-NLS-2$
			// A single zero byte; only the file's presence and name matter.
			data.getFile(file).create(new ByteArrayInputStream(new byte[1]), true, null);
		}
		Product product = ProductsFactory.eINSTANCE.createProduct();
		product.setIdentifier("cordon.anvil"); //$NON-NLS-1$
		ProductLine line = ProductsFactory.eINSTANCE.createProductLine();
		line.setIdentifier("cordon.tools"); //$NON-NLS-1$
		line.getProducts().add(product);
		save(line, products);
		User user = UsersFactory.eINSTANCE.createUser();
		user.setName("alice"); //$NON-NLS-1$
		user.setContact(UsersFactory.eINSTANCE.createContact());
		UserOrigin origin = UsersFactory.eINSTANCE.createUserOrigin();
		origin.getUsers().add(user);
		save(origin, users);
	}

	private static void save(EObject root, IFile file) throws Exception {
		// A resource outside any resource set, addressed by an encoded platform resource URI, so
		// save writes into the workspace file.
		Resource resource = new XMIResourceImpl(URI.createPlatformResourceURI(file.getFullPath().toString(), true));
		resource.getContents().add(root);
		resource.save(null);
	}

	/**
	 * The texts of the given items, in tree order.
	 */
	private static List<String> texts(TreeItem[] items) {
		return Arrays.stream(items).map(TreeItem::getText).toList();
	}
}
