/*
 * Sets up two workspace projects with one saved model file per editor, then opens each file from
 * the licensing explorer. Each editor's New Child, Undo, Redo and Save actions are driven, with
 * objects counted in the editor's resource and in a fresh reload. Other tests restart the license
 * pack registry component, open a file that does not parse, run the New commands with a timer
 * filling the wizard from inside its modal loop, and check that a wizard refuses an existing file
 * name. The projects are shared state: created in pair, relied on by every test, deleted in
 * unpair.
 */
package ru.dorvefen.tests.editors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.dorvefen.tests.ui.Controls.find;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.passage.lic.agreements.model.meta.AgreementsFactory;
import org.eclipse.passage.lic.features.model.meta.FeaturesFactory;
import org.eclipse.passage.lic.keys.model.meta.KeysFactory;
import org.eclipse.passage.lic.licenses.model.meta.LicensesFactory;
import org.eclipse.passage.lic.products.model.meta.ProductsFactory;
import org.eclipse.passage.lic.users.model.meta.UsersFactory;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.internal.WorkbenchWindow;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.ui.navigator.ICommonActionConstants;
import org.eclipse.ui.part.FileEditorInput;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.DynamicTest;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestFactory;
import org.osgi.framework.FrameworkUtil;
import org.osgi.service.component.runtime.ServiceComponentRuntime;
import org.osgi.service.component.runtime.dto.ComponentDescriptionDTO;

import ru.dorvefen.cordon.api.emf.SubDomainRegistry;
import ru.dorvefen.cordon.licensepacks.internal.editor.LicensePacksRegistry;
import ru.dorvefen.cordon.ui.internal.workbench.Messages;
import ru.dorvefen.cordon.ui.workbench.editors.ModelEditorPart;
import ru.dorvefen.cordon.ui.workbench.viewers.LicensingExplorerId;
import ru.dorvefen.cordon.users.internal.editor.UsersModelWizard;
import ru.dorvefen.etc.e4.core.ResolvedService;
import ru.dorvefen.tests.ui.Spin;

/** The seven model editors on the files of a licensing project pair, opened from the explorer, and the New wizards. */
final class ModelEditorsTest {

	/**
	 * Static so the static setup and teardown can use them; getProject only makes handles, and the
	 * projects come into being in pair.
	 */
	private static final IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
	private static final IProject meta = root.getProject("desk-meta"); //$NON-NLS-1$
	private static final IProject data = root.getProject("desk-data"); //$NON-NLS-1$
	private final IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();

	@BeforeAll
	static void pair() throws Exception {
		IDE.registerAdapters(); // as the application's workbench advisor does, for the explorer
		for (IProject project : List.of(meta, data)) {
			project.create(null);
			project.open(null);
		}
		// Each file holds only a root object of the type its editor is expected to show, and the
		// New Child test counts from it.
		model(meta.getFile("products/tools.products_xmi"), ProductsFactory.eINSTANCE.createProductLine()); //$NON-NLS-1$
		model(meta.getFile("features/base.features_xmi"), FeaturesFactory.eINSTANCE.createFeatureSet()); //$NON-NLS-1$
		model(data.getFile("users/people.users_xmi"), UsersFactory.eINSTANCE.createUserOrigin()); //$NON-NLS-1$
		model(data.getFile("licenses/plans.licenses_xmi"), LicensesFactory.eINSTANCE.createLicensePlan()); //$NON-NLS-1$
		model(data.getFile("agreements/terms.agreements_xmi"), AgreementsFactory.eINSTANCE.createAgreementGroup()); //$NON-NLS-1$
		model(data.getFile("keys/desk/1.0/desk_1.0.keys_xmi"), KeysFactory.eINSTANCE.createKeyPair()); //$NON-NLS-1$
		model(data.getFile("issued/desk/1.0/p1/p1.lic"), LicensesFactory.eINSTANCE.createPersonalLicensePack()); //$NON-NLS-1$
		// the test application's menu bar lacks the "additions" group that Cordon's (018) has for the contributors
		IMenuManager bar = ((WorkbenchWindow) PlatformUI.getWorkbench().getActiveWorkbenchWindow()).getMenuBarManager();
		// Added only when absent, so the bar ends up with a single such group.
		if (bar.find("additions") == null) { //$NON-NLS-1$
			bar.add(new GroupMarker("additions")); //$NON-NLS-1$
		}
	}

	@AfterAll
	static void unpair() throws Exception {
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		// The explorer opened by the editor tests is hidden before the projects it shows are
		// deleted.
		page.hideView(page.findView(new LicensingExplorerId().get()));
		for (IProject project : List.of(meta, data)) {
			project.delete(true, null);
		}
	}

	@TestFactory
	Stream<DynamicTest> eachEditorAddsAChildUndoesRedoesAndSaves() {
		// The domain names each dynamic test and builds the expected editor id; for example,
		// "users" gives ru.dorvefen.cordon.users.editors.editor.model.
		return Stream.of( //
				edit(meta.getFile("products/tools.products_xmi"), "products"), //$NON-NLS-1$ //$NON-NLS-2$
				edit(meta.getFile("features/base.features_xmi"), "features"), //$NON-NLS-1$ //$NON-NLS-2$
				edit(data.getFile("users/people.users_xmi"), "users"), //$NON-NLS-1$ //$NON-NLS-2$
				edit(data.getFile("licenses/plans.licenses_xmi"), "licenses"), //$NON-NLS-1$ //$NON-NLS-2$
				edit(data.getFile("agreements/terms.agreements_xmi"), "agreements"), //$NON-NLS-1$ //$NON-NLS-2$
				edit(data.getFile("keys/desk/1.0/desk_1.0.keys_xmi"), "keys"), //$NON-NLS-1$ //$NON-NLS-2$
				edit(data.getFile("issued/desk/1.0/p1/p1.lic"), "licensepacks")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private DynamicTest edit(IFile file, String domain) {
		return DynamicTest.dynamicTest(domain, () -> {
			// After the first dynamic test, showView returns the explorer that is already open.
			CommonNavigator explorer = (CommonNavigator) page.showView(new LicensingExplorerId().get());
			Spin.until(() -> explorer.getCommonViewer().getTree().getItemCount() > 0);
			// reveal is true so the item of a nested file such as keys/desk/1.0/desk_1.0.keys_xmi
			// is expanded into view.
			explorer.getCommonViewer().setSelection(new StructuredSelection(file), true);
			IActionBars bars = explorer.getViewSite().getActionBars();
			Spin.until(() -> bars.getGlobalActionHandler(ICommonActionConstants.OPEN) != null);
			// Open runs through the explorer's global handler, as a double-click would, once that
			// handler exists.
			bars.getGlobalActionHandler(ICommonActionConstants.OPEN).run();
			IEditorPart part = page.getActiveEditor();
			try {
				assertEquals("ru.dorvefen.cordon." + domain + ".editors.editor.model", part.getEditorSite().getId()); //$NON-NLS-1$ //$NON-NLS-2$
				ModelEditorPart editor = (ModelEditorPart) part;
				// false means no load: the resource must already be in the editor's set under the
				// same URI that model wrote.
				Resource resource = editor.getEditingDomain().getResourceSet().getResource(uri(file), false);
				TreeViewer viewer = (TreeViewer) editor.getViewer();
				assertEquals(1, viewer.getTree().getItemCount());
				// With the root selected, the New Child submenu offers children for it.
				viewer.setSelection(new StructuredSelection(resource.getContents().get(0)));
				// For a file holding only its root, before is 1, and after one new child the count
				// is 2.
				int before = size(resource);
				newChild(editor).run();
				assertEquals(before + 1, size(resource));
				assertTrue(part.isDirty());
				part.getEditorSite().getActionBars().getGlobalActionHandler(ActionFactory.UNDO.getId()).run();
				assertEquals(before, size(resource));
				// After undo the editor is expected to be clean again, as nothing remains to save.
				assertFalse(part.isDirty());
				part.getEditorSite().getActionBars().getGlobalActionHandler(ActionFactory.REDO.getId()).run();
				assertTrue(part.isDirty());
				// false saves without asking; true means the save went through.
				assertTrue(page.saveEditor(part, false));
				assertFalse(part.isDirty());
				// A reload in a fresh resource set shows that the file itself holds the new child.
				assertEquals(before + 1, size(new ResourceSetImpl().getResource(uri(file), true)));
			} finally {
				// Closed without saving in finally, so a failed check leaves no open editor for
				// the next dynamic test.
				page.closeEditor(part, false);
			}
		});
	}

	@Test
	void licensePacksRegistryLoadsThePacksOfTheWorkspaceWhenItStarts() throws Exception {
		ServiceComponentRuntime runtime = new ResolvedService<>(ServiceComponentRuntime.class).get().orElseThrow();
		ComponentDescriptionDTO registry = runtime.getComponentDescriptionDTO(
				FrameworkUtil.getBundle(LicensePacksRegistry.class), LicensePacksRegistry.class.getName());
		// Disable then enable reruns the component's activation; getValue waits for each promise,
		// so enabling starts only after disabling has finished.
		runtime.disableComponent(registry).getValue();
		runtime.enableComponent(registry).getValue();
		// The registry service is expected to be the restarted component and to have loaded the
		// pack p1.lic that pair wrote.
		IEditingDomainProvider packs = (IEditingDomainProvider) new ResolvedService<>(SubDomainRegistry.class).get().orElseThrow();
		assertNotNull(packs.getEditingDomain().getResourceSet().getResource(uri(data.getFile("issued/desk/1.0/p1/p1.lic")), false)); //$NON-NLS-1$
	}

	@Test
	void fileThatDoesNotLoadShowsItsDiagnostic() throws Exception {
		IFile file = meta.getFile("products/broken.products_xmi"); //$NON-NLS-1$
		// The content does not parse as XML, so loading the resource fails.
		file.create(new ByteArrayInputStream("<not a model".getBytes(StandardCharsets.UTF_8)), true, null); //$NON-NLS-1$
		ModelEditorPart editor = (ModelEditorPart) IDE.openEditor(page, file);
		ResourceSet set = editor.getEditingDomain().getResourceSet();
		// A failed load is expected to leave the editor with no viewer.
		assertNull(editor.getViewer());
		List<String> shown = new ArrayList<>();
		// Every Text of the workbench shell is collected, and one must mention the file's URI; the
		// list is printed if none does.
		texts(editor.getSite().getShell(), shown);
		assertTrue(shown.stream().anyMatch(text -> text.contains(uri(file).toString())), shown::toString);
		page.closeEditor(editor, false);
		// closed, it leaves the domain: the next opening reads the file anew
		assertNull(set.getResource(uri(file), false));
	}

	@TestFactory
	Stream<DynamicTest> eachNewCommandOpensItsWizardThatCreatesAndOpensTheModel() {
		// Each entry gives the command id after the ru.dorvefen.cordon. prefix, the file the
		// wizard should create, and the root EClass name expected in it.
		return Stream.of( //
				create("licenses.editor.commands.command.new.license.plan", data.getFile("licenses/fresh.licenses_xmi"), "LicensePlan"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				create("products.editor.commands.command.new.product.line", meta.getFile("products/fresh.products_xmi"), "ProductLine"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				create("users.editor.commands.command.new.user.origin", data.getFile("users/fresh.users_xmi"), "UserOrigin")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	private DynamicTest create(String command, IFile file, String type) {
		return DynamicTest.dynamicTest(type, () -> {
			Display display = Display.getCurrent();
			// Scheduled before the command, which blocks in the wizard's modal loop; the runnable
			// reschedules itself every 50 ms until a WizardDialog shell exists, with no limit on
			// tries.
			display.timerExec(50, new Runnable() {
				@Override
				public void run() {
					Optional<WizardDialog> dialog = dialog(display);
					if (dialog.isEmpty()) {
						display.timerExec(50, this);
						return;
					}
					IWizardPage current = dialog.get().getCurrentPage();
					Combo projects = find(current.getControl(), Combo.class);
					// The combo is set to the project that owns the expected file; indexOf gives
					// -1 for a name not listed, and Combo.select ignores such an index.
					projects.select(projects.indexOf(file.getProject().getName()));
					// The first Text gets the base name; for example, "fresh" is expected to land
					// in licenses/fresh.licenses_xmi of desk-data.
					find(current.getControl(), Text.class).setText("fresh"); //$NON-NLS-1$
					if (current.isPageComplete()) {
						current.getWizard().performFinish();
					}
					// Closing ends the modal loop so executeCommand returns; if the page was not
					// complete, nothing was made and the file check below fails.
					dialog.get().close();
				}
			});
			PlatformUI.getWorkbench().getService(IHandlerService.class).executeCommand("ru.dorvefen.cordon." + command, null); //$NON-NLS-1$
			assertTrue(file.exists());
			EObject model = new ResourceSetImpl().getResource(uri(file), true).getContents().get(0);
			assertEquals(type, model.eClass().getName());
			// The wizard is also expected to open an editor on the new file.
			IEditorPart editor = page.findEditor(new FileEditorInput(file));
			assertNotNull(editor);
			page.closeEditor(editor, false);
		});
	}

	@Test
	void wizardRefusesAFileThatExists() throws Exception {
		UsersModelWizard wizard = new UsersModelWizard();
		// Initialised on the data project, which the combo is expected to show.
		wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(data));
		WizardDialog dialog = new WizardDialog(page.getWorkbenchWindow().getShell(), wizard);
		// create builds the controls without opening the dialog, so no modal loop runs and the
		// page can be inspected directly.
		dialog.create();
		try {
			IWizardPage current = dialog.getCurrentPage();
			assertEquals(data.getName(), find(current.getControl(), Combo.class).getText());
			// people.users_xmi already exists from pair, so the page must stay incomplete and name
			// that file in its error.
			find(current.getControl(), Text.class).setText("people"); //$NON-NLS-1$
			assertFalse(current.isPageComplete());
			assertTrue(current.getErrorMessage().contains("people.users_xmi")); //$NON-NLS-1$
		} finally {
			dialog.close();
		}
	}

	/**
	 * Fills a fresh menu through the editor's menuAboutToShow, takes the submenu whose text is the
	 * New Child label, and returns its first enabled action. Every item there is taken to be an
	 * ActionContributionItem, and the editor's selection decides which actions are enabled.
	 */
	private static IAction newChild(ModelEditorPart editor) {
		MenuManager menu = new MenuManager();
		editor.menuAboutToShow(menu);
		IMenuManager children = Stream.of(menu.getItems()) //
				.filter(MenuManager.class::isInstance).map(MenuManager.class::cast) //
				.filter(item -> Messages.BaseActionBarContributor_menu_new_child.equals(item.getMenuText())) //
				.findFirst().orElseThrow();
		return Stream.of(children.getItems()) //
				.map(item -> ((ActionContributionItem) item).getAction()) //
				.filter(IAction::isEnabled) //
				.findFirst().orElseThrow();
	}

	/**
	 * Returns the first shell whose data is a WizardDialog, since JFace windows store themselves
	 * there.
	 */
	private static Optional<WizardDialog> dialog(Display display) {
		return Stream.of(display.getShells()).map(Shell::getData) //
				.filter(WizardDialog.class::isInstance).map(WizardDialog.class::cast).findFirst();
	}

	/**
	 * Pre-order walk that collects the text of each Text control.
	 */
	private static void texts(Control control, List<String> into) {
		if (control instanceof Text text) {
			into.add(text.getText());
		}
		if (control instanceof Composite composite) {
			for (Control child : composite.getChildren()) {
				texts(child, into);
			}
		}
	}

	/**
	 * Counts every object in the resource, root included, through getAllContents.
	 */
	private static int size(Resource resource) {
		List<EObject> all = new ArrayList<>();
		resource.getAllContents().forEachRemaining(all::add);
		return all.size();
	}

	/**
	 * A new resource set per file, so no file shares loaded state with another.
	 */
	private static void model(IFile file, EObject root) throws Exception {
		Resource resource = new ResourceSetImpl().createResource(uri(file));
		resource.getContents().add(root);
		resource.save(null);
	}

	private static URI uri(IFile file) {
		// encode is true so path segments are escaped; for example,
		// /desk-data/users/people.users_xmi gives
		// platform:/resource/desk-data/users/people.users_xmi.
		return URI.createPlatformResourceURI(file.getFullPath().toString(), true);
	}
}
