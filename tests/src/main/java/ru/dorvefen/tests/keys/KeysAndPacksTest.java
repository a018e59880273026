/*
 * Exercises two licensing features through the running workbench, on a workspace that issued()
 * builds once. issued() creates a product line with versions 1.0 and 2.0, a plan holding one
 * personal pack, and keys for version 2.0. It also writes the pack into one folder twice: as plain
 * XMI and PGP-encoded. Two tests drive the UI: Generate Keys in the products editor, and the
 * explorer command that converts the issued pack. A third checks the convert wizard page's
 * validation. Modal dialogs raised by actions are answered by answering(), which polls the display
 * with a timer while the action blocks. The static pack field and the created projects are shared
 * by all tests, and remove() deletes them at the end.
 */
package ru.dorvefen.tests.keys;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.dorvefen.tests.ui.Controls.find;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.passage.lic.api.LicensedProduct;
import org.eclipse.passage.lic.api.ServiceInvocationResult;
import org.eclipse.passage.lic.base.BaseLicensedProduct;
import org.eclipse.passage.lic.base.conditions.mining.DecodedContent;
import org.eclipse.passage.lic.base.diagnostic.NoSevereErrors;
import org.eclipse.passage.lic.base.io.PgpStreamCodec;
import org.eclipse.passage.lic.licenses.model.api.EvaluationInstructions;
import org.eclipse.passage.lic.licenses.model.api.FeatureRef;
import org.eclipse.passage.lic.licenses.model.api.LicensePlan;
import org.eclipse.passage.lic.licenses.model.api.PersonalFeatureGrant;
import org.eclipse.passage.lic.licenses.model.api.PersonalLicensePack;
import org.eclipse.passage.lic.licenses.model.api.PersonalLicenseRequisites;
import org.eclipse.passage.lic.licenses.model.api.ProductRef;
import org.eclipse.passage.lic.licenses.model.api.UserRef;
import org.eclipse.passage.lic.licenses.model.api.ValidityPeriodClosed;
import org.eclipse.passage.lic.licenses.model.api.VersionMatch;
import org.eclipse.passage.lic.licenses.model.meta.LicensesFactory;
import org.eclipse.passage.lic.licenses.model.util.LicensesResourceImpl;
import org.eclipse.passage.lic.products.model.api.Product;
import org.eclipse.passage.lic.products.model.api.ProductLine;
import org.eclipse.passage.lic.products.model.api.ProductVersion;
import org.eclipse.passage.lic.products.model.meta.ProductsFactory;
import org.eclipse.passage.loc.internal.equinox.OperatorProductService;
import org.eclipse.passage.loc.internal.products.ProductRegistry;
import org.eclipse.passage.loc.internal.products.core.ProductKeys;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.navigator.CommonNavigator;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

import ru.dorvefen.cordon.core.internal.workspace.WorkspaceKeyKeepers;
import ru.dorvefen.cordon.licenses.api.ConvertLicenseService;
import ru.dorvefen.cordon.licenses.core.BaseConvertLicenseRequest;
import ru.dorvefen.cordon.licenses.internal.ui.i18n.LicensesUiMessages;
import ru.dorvefen.cordon.licenses.internal.ui.wizards.ConvertLicenseWizard;
import ru.dorvefen.cordon.ui.workbench.editors.ModelEditorPart;
import ru.dorvefen.cordon.ui.workbench.viewers.LicensingExplorerId;
import ru.dorvefen.etc.e4.core.ResolvedService;

/** Generate Keys in the Products editor, and the conversion of an issued licence pack. */
final class KeysAndPacksTest {

	/**
	 * The product identifier: it names the product, the pack's ProductRef, the key folder and the
	 * PGP user id passed to the codec.
	 */
	private static final String PRODUCT = "forge.hammer"; //$NON-NLS-1$
	/**
	 * getProject, getFile and getFolder only make handles, so these fields are valid before
	 * issued() creates anything on disk.
	 */
	private static final IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
	private static final IProject meta = root.getProject("forge-meta"); //$NON-NLS-1$
	private static final IProject data = root.getProject("forge-data"); //$NON-NLS-1$
	private static final IFile products = meta.getFile("products/tools.products_xmi"); //$NON-NLS-1$
	private static final IFile plans = data.getFile("licenses/plans.licenses_xmi"); //$NON-NLS-1$
	/**
	 * The issued pack's folder. Conversion writes a "0.5.0" subfolder here, and the wizard offers
	 * this folder as the place to look for the encoded pack.
	 */
	private static final IFolder residence = data.getFolder("issued/forge.hammer/2.0/pack-7"); //$NON-NLS-1$
	/**
	 * Set by pack() during issued(). Later read back by the conversion test for the expected grant
	 * dates and as the request's pack.
	 */
	private static PersonalLicensePack pack;
	/**
	 * Taken per test instance, so it needs an active workbench window at construction time.
	 */
	private final IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();

	@BeforeAll
	static void issued() throws Exception {
		// IProject.create throws if the project already exists, so the run needs a workspace
		// without forge-meta and forge-data.
		for (IProject project : List.of(meta, data)) {
			project.create(null);
			project.open(null);
		}
		Product product = ProductsFactory.eINSTANCE.createProduct();
		product.setIdentifier(PRODUCT);
		product.setName("Hammer"); //$NON-NLS-1$
		// Version 1.0 is left without keys for the editor test, while 2.0 gets keys below for the
		// issued pack.
		for (String number : List.of("1.0", "2.0")) { //$NON-NLS-1$ //$NON-NLS-2$
			ProductVersion version = ProductsFactory.eINSTANCE.createProductVersion();
			version.setVersion(number);
			product.getVersions().add(version);
		}
		ProductLine line = ProductsFactory.eINSTANCE.createProductLine();
		line.setIdentifier("forge.tools"); //$NON-NLS-1$
		line.getProducts().add(product);
		save(new XMIResourceImpl(uri(products)), line);
		// Adapting the saved file to a Resource loads it into the resource set that remove() later
		// clears. The ProductRegistry lookup of version 2.0 below relies on that load.
		Adapters.adapt(products, Resource.class);
		LicensePlan plan = LicensesFactory.eINSTANCE.createLicensePlan();
		plan.setIdentifier("plan-1"); //$NON-NLS-1$
		// pack() also stores the pack in the static field, so the plan and the tests see one
		// object.
		plan.getPersonal().add(pack());
		save(new LicensesResourceImpl(uri(plans)), plan);
		Adapters.adapt(plans, Resource.class);
		// the pack as issued for product version 2.0: plain and encoded with the version's private key
		OperatorProductService operator = service(OperatorProductService.class);
		// Keys of 2.0 must exist before encoding, because scrStream below reads them from the
		// product's keys.
		assertTrue(operator.createProductKeys(service(ProductRegistry.class).getProductVersion(PRODUCT, "2.0")).isOK()); //$NON-NLS-1$
		IFile lic = residence.getFile("pack-7.lic"); //$NON-NLS-1$
		// EMF objects have one container; adding pack itself to this resource would move it out of
		// the plan, so a copy is saved instead.
		save(new LicensesResourceImpl(uri(lic)), EcoreUtil.copy(pack));
		ByteArrayOutputStream encoded = new ByteArrayOutputStream();
		// The plain .lic bytes are encoded with version 2.0's secret key stream, the product id as
		// user id and the operator's password for that version.
		new PgpStreamCodec().encode(new ByteArrayInputStream(Files.readAllBytes(path(lic))), encoded,
				new ProductKeys(new BaseLicensedProduct(PRODUCT, "2.0")).scrStream(), PRODUCT, //$NON-NLS-1$
				operator.createPassword(service(ProductRegistry.class).getProductVersion(PRODUCT, "2.0"))); //$NON-NLS-1$
		// Written through java.nio and not the workspace API, so refreshLocal below is needed for
		// the workspace and the explorer to see the files.
		Files.write(path(residence.getFile("pack-7.licen")), encoded.toByteArray()); //$NON-NLS-1$
		data.refreshLocal(IResource.DEPTH_INFINITE, null);
		// Registered once here, before any test opens an editor or the explorer on these
		// resources.
		IDE.registerAdapters();
	}

	@AfterAll
	static void remove() throws Exception {
		for (IFile file : List.of(products, plans)) {
			// Adapting again yields the resource loaded in issued(); clearing it and dropping it
			// from its set keeps stale models from other tests.
			Resource resource = Adapters.adapt(file, Resource.class);
			resource.getContents().clear();
			resource.getResourceSet().getResources().remove(resource);
		}
		for (IProject project : List.of(meta, data)) {
			// The first argument true deletes the projects' contents from disk as well.
			project.delete(true, null);
		}
	}

	@Test
	void productsEditorGeneratesKeysOfAVersionOnce() throws Exception {
		ModelEditorPart editor = (ModelEditorPart) IDE.openEditor(page, products);
		try {
			// getResource with false does not load; the product line must already be in the
			// editor's own resource set.
			ProductLine line = (ProductLine) editor.getEditingDomain().getResourceSet().getResource(uri(products), false)
					.getContents().get(0);
			// Selects version 1.0, the first version, which issued() left without keys, so the
			// action's first run has something to generate.
			editor.getViewer().setSelection(new StructuredSelection(line.getProducts().get(0).getVersions().get(0)), true);
			IAction generate = generateKeys(editor);
			// A null wizard step means any wizard that opened would fail inside answering() and be
			// rethrown as an AssertionError. Only plain dialog titles are expected.
			assertEquals(List.of("Key Pair has been generated successfully"), answering(generate::run, null)); //$NON-NLS-1$
			// Keys land in forge-data under keys/<product>/<version>, not beside the products file
			// in forge-meta.
			IFile pub = data.getFile("keys/forge.hammer/1.0/forge.hammer_1.0.pub"); //$NON-NLS-1$
			assertTrue(data.getFile("keys/forge.hammer/1.0/forge.hammer_1.0.keys_xmi").exists()); //$NON-NLS-1$
			byte[] key = Files.readAllBytes(path(pub));
			// The second run reports existing keys, and the byte comparison below shows the public
			// key was not rewritten.
			assertEquals(List.of("Keys already generated"), answering(generate::run, null)); //$NON-NLS-1$
			assertArrayEquals(key, Files.readAllBytes(path(pub)));
		} finally {
			// false closes without saving, discarding any change the selection or action made to
			// the model.
			page.closeEditor(editor, false);
		}
	}

	@Test
	void explorerCommandConvertsTheSelectedIssuedPack() throws Exception {
		CommonNavigator explorer = (CommonNavigator) page.showView(new LicensingExplorerId().get());
		explorer.getCommonViewer().setSelection(new StructuredSelection(residence.getFile("pack-7.lic")), true); //$NON-NLS-1$
		Menu menu = explorer.getCommonViewer().getControl().getMenu();
		// Firing Show makes the menu's about-to-show listeners fill the items; Hide afterwards
		// lets them tear the items down again.
		menu.notifyListeners(SWT.Show, new Event());
		assertTrue(Stream.of(menu.getItems()).anyMatch(item -> "Convert Licence Pack...".equals(item.getText()))); //$NON-NLS-1$
		menu.notifyListeners(SWT.Hide, new Event());
		// The command opens the wizard modally. The step checks the preselected page and finishes
		// directly, putting the page's error message into the assertion text, and answering() then
		// closes the dialog.
		List<String> titles = answering(() -> execute("ru.dorvefen.cordon.licenses.ui.commands.command.convert.license"), //$NON-NLS-1$
				dialog -> {
					assertTrue(dialog.getCurrentPage().isPageComplete(), dialog.getCurrentPage().getErrorMessage());
					assertTrue(dialog.getCurrentPage().getWizard().performFinish());
				});
		page.hideView(explorer);
		// Only non-wizard dialogs are recorded, so this is the single confirmation shown after a
		// successful finish.
		assertEquals(List.of(LicensesUiMessages.ConvertLicenseWizard_ok_title), titles);
		// Conversion output goes into a subfolder named after the target format under the pack's
		// folder.
		Path converted = path(residence).resolve("0.5.0"); //$NON-NLS-1$
		byte[] plain = Files.readAllBytes(converted.resolve("pack-7.lic")); //$NON-NLS-1$
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(plain)).getDocumentElement();
		assertEquals("org.eclipse.passage.lic:LicensePack", root.getTagName()); //$NON-NLS-1$
		assertEquals("http://www.eclipse.org/passage/lic/licenses/0.5.0", root.getAttribute("xmlns:org.eclipse.passage.lic")); //$NON-NLS-1$ //$NON-NLS-2$
		// The converted format keeps license fields as attributes on the root element, read here
		// in one fixed order.
		assertEquals(List.of("pack-7", PRODUCT, "2.0", "ann@forge"), Stream.of("identifier", "productIdentifier", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				"productVersion", "userIdentifier").map(root::getAttribute).toList()); //$NON-NLS-1$ //$NON-NLS-2$
		Element grant = (Element) root.getElementsByTagName("licenseGrants").item(0); //$NON-NLS-1$
		// date() renders the pack's own dates as EMF EDate text, so they compare with the
		// attribute strings.
		ValidityPeriodClosed valid = (ValidityPeriodClosed) pack.getGrants().get(0).getValid();
		assertEquals(List.of("forge.strike", "1.0.0", "compatible", date(valid.getFrom()), date(valid.getUntil()), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				"hardware", "os.family=*"), Stream.of("featureIdentifier", "matchVersion", "matchRule", "validFrom", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
						"validUntil", "conditionType", "conditionExpression").map(grant::getAttribute).toList()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		LicensedProduct product = new BaseLicensedProduct(PRODUCT, "2.0"); //$NON-NLS-1$
		// The converted .licen must decode with the workspace keys of version 2.0 to exactly the
		// plain converted .lic bytes.
		assertArrayEquals(plain, new DecodedContent(converted.resolve("pack-7.licen"), //$NON-NLS-1$
				new WorkspaceKeyKeepers().apply(product), new PgpStreamCodec()).get());
		// a pack of a foreign format, here the converted one, is refused
		ConvertLicenseService service = service(ConvertLicenseService.class);
		// The request names the converted .licen as input while claiming the current format. The
		// service must answer with a severe diagnostic and no data.
		ServiceInvocationResult<String> again = service.convert(new BaseConvertLicenseRequest(pack,
				service.currentFormat(), service.supportedFormats().get(0), converted.resolve("pack-7.licen").toString())); //$NON-NLS-1$
		assertFalse(new NoSevereErrors().test(again.diagnostic()));
		assertTrue(again.data().isEmpty());
	}

	@Test
	void wizardRefusesWithoutPackOrEncodedFileOrWritableDestination() throws Exception {
		IEclipseContext context = PlatformUI.getWorkbench().getService(IEclipseContext.class);
		// create() builds the controls without open(), so no modal loop blocks and the test can
		// drive the page's widgets directly.
		WizardDialog dialog = new WizardDialog(page.getWorkbenchWindow().getShell(), new ConvertLicenseWizard(context));
		dialog.create();
		Path destination = path(residence).resolve("0.5.0"); //$NON-NLS-1$
		try {
			IWizardPage current = dialog.getCurrentPage();
			assertEquals(LicensesUiMessages.ConvertLicenseWizardPage_e_select_license, current.getErrorMessage());
			Table table = find(current.getControl(), Table.class);
			// Rows are matched by the text of their third column. setSelection sends no Selection
			// event, hence the explicit notifyListeners on the next line.
			table.setSelection(Stream.of(table.getItems()).filter(item -> item.getText(2).equals("pack-7")).toList() //$NON-NLS-1$
					.toArray(new TableItem[0]));
			table.notifyListeners(SWT.Selection, new Event());
			Text input = find(current.getControl(), Text.class);
			// Selecting the pack fills the Text with the pack's residence folder, and the page
			// becomes complete.
			assertEquals(path(residence).toString(), input.getText());
			assertTrue(current.isPageComplete(), current.getErrorMessage());
			Path elsewhere = path(data.getFolder("keys")); //$NON-NLS-1$
			// The keys folder has no pack-7.licen, so the page reports the exact file it looked
			// for.
			input.setText(elsewhere.toString());
			assertEquals(NLS.bind(LicensesUiMessages.ConvertLicenseWizardPage_e_encrypted_not_found,
					elsewhere.resolve("pack-7.licen")), current.getErrorMessage()); //$NON-NLS-1$
			// a destination that cannot be made, even by root: a link to a path under a file
			residence.refreshLocal(IResource.DEPTH_INFINITE, null);
			// Removes any 0.5.0 folder a conversion left, so a link can take that name.
			residence.getFolder("0.5.0").delete(true, null); //$NON-NLS-1$
			Files.createSymbolicLink(destination, path(data.getFile(".project")).resolve("forge")); //$NON-NLS-1$ //$NON-NLS-2$
			// Setting the residence again re-runs validation, which now reaches the unusable 0.5.0
			// output.
			input.setText(path(residence).toString());
			assertEquals(LicensesUiMessages.ConvertLicenseWizardPage_e_output_not_writable, current.getErrorMessage());
			assertFalse(current.isPageComplete());
		} finally {
			// deleteIfExists removes the link itself, not its target, so the next run can create
			// it again.
			Files.deleteIfExists(destination);
			dialog.close();
		}
	}

	/**
	 * Builds the issued pack with one grant for feature forge.strike. It assigns the static field
	 * and returns the same object. The issue date and the validity start use the same instant.
	 */
	private static PersonalLicensePack pack() {
		LicensesFactory factory = LicensesFactory.eINSTANCE;
		ProductRef product = factory.createProductRef();
		product.setIdentifier(PRODUCT);
		product.setVersion("2.0"); //$NON-NLS-1$
		UserRef user = factory.createUserRef();
		user.setIdentifier("ann@forge"); //$NON-NLS-1$
		PersonalLicenseRequisites license = factory.createPersonalLicenseRequisites();
		license.setIdentifier("pack-7"); //$NON-NLS-1$
		license.setPlan("plan-1"); //$NON-NLS-1$
		license.setIssueDate(new Date(1700000000000L));
		license.setProduct(product);
		license.setUser(user);
		VersionMatch match = factory.createVersionMatch();
		match.setVersion("1.0.0"); //$NON-NLS-1$
		match.setRule("compatible"); //$NON-NLS-1$
		FeatureRef feature = factory.createFeatureRef();
		feature.setIdentifier("forge.strike"); //$NON-NLS-1$
		feature.setVersionMatch(match);
		ValidityPeriodClosed valid = factory.createValidityPeriodClosed();
		valid.setFrom(new Date(1700000000000L));
		valid.setUntil(new Date(1800000000000L));
		EvaluationInstructions condition = factory.createEvaluationInstructions();
		condition.setType("hardware"); //$NON-NLS-1$
		condition.setExpression("os.family=*"); //$NON-NLS-1$
		PersonalFeatureGrant grant = factory.createPersonalFeatureGrant();
		grant.setIdentifier("grant-1"); //$NON-NLS-1$
		grant.setFeature(feature);
		grant.setValid(valid);
		grant.setUserAuthentication(condition);
		pack = factory.createPersonalLicensePack();
		pack.setLicense(license);
		pack.getGrants().add(grant);
		return pack;
	}

	/**
	 * menuAboutToShow fills a fresh MenuManager the way the editor's context menu is filled.
	 * orElseThrow fails the test if no action is labelled "Generate Keys" for the current
	 * selection.
	 */
	private static IAction generateKeys(ModelEditorPart editor) {
		MenuManager menu = new MenuManager();
		editor.menuAboutToShow(menu);
		return Stream.of(menu.getItems()).filter(ActionContributionItem.class::isInstance)
				.map(item -> ((ActionContributionItem) item).getAction())
				.filter(action -> "Generate Keys".equals(action.getText())).findFirst().orElseThrow(); //$NON-NLS-1$
	}

	/**
	 * Runs the action and answers the dialogs it opens: a wizard by the given step, any other dialog
	 * by closing it; gives the titles of the latter.
	 */
	private static List<String> answering(Runnable action, Consumer<WizardDialog> wizard) {
		// Must run on the UI thread: Display.getCurrent is null elsewhere. The action blocks in a
		// modal loop that still runs timers, and that is how the dialogs get answered.
		Display display = Display.getCurrent();
		List<String> titles = new ArrayList<>();
		List<Throwable> failures = new ArrayList<>();
		// done[0] stops the polling once the action returns; done[1] makes the wizard step run at
		// most once.
		boolean[] done = { false, false };
		display.timerExec(50, new Runnable() {
			@Override
			public void run() {
				if (done[0]) {
					return;
				}
				// Rescheduling before scanning keeps the polling alive after this tick closes a
				// dialog, so a second dialog opened next is answered too.
				display.timerExec(50, this);
				for (Shell shell : display.getShells()) {
					// JFace windows store themselves as their shell's data, which is how the shell
					// leads back to its dialog.
					if (shell.getData() instanceof WizardDialog dialog && !done[1]) {
						done[1] = true;
						try {
							wizard.accept(dialog);
						} catch (Throwable e) {
							failures.add(e);
						} finally {
							// Closing in finally unblocks action.run even when the step throws.
							dialog.close();
						}
						// Each tick handles at most one dialog; the next tick, 50 ms later, sees
						// the shells as they are then.
						return;
					}
					// Wizard dialogs are excluded here, so a wizard seen after the first one is
					// left open and not counted as a title.
					if (shell.getData() instanceof Dialog dialog && !(dialog instanceof WizardDialog)) {
						titles.add(shell.getText());
						dialog.close();
						return;
					}
				}
			}
		});
		try {
			action.run();
		} finally {
			// Set in finally so the timer stops rescheduling even when the action throws.
			done[0] = true;
		}
		// Failures caught inside the timer are rethrown on the caller's thread; the first one ends
		// the test as an AssertionError.
		failures.forEach(e -> {
			throw new AssertionError(e);
		});
		return titles;
	}

	/**
	 * Wraps the checked exceptions of executeCommand so the call fits the Runnable passed to
	 * answering().
	 */
	private static void execute(String command) {
		try {
			PlatformUI.getWorkbench().getService(IHandlerService.class).executeCommand(command, null);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String date(Date date) {
		return EcoreUtil.convertToString(EcorePackage.Literals.EDATE, date);
	}

	private static void save(Resource resource, EObject root) throws Exception {
		resource.getContents().add(root);
		resource.save(null);
	}

	private static Path path(IResource resource) {
		return resource.getLocation().toFile().toPath();
	}

	private static URI uri(IFile file) {
		// A platform:/resource URI over the workspace path, with true asking EMF to encode the
		// path segments.
		return URI.createPlatformResourceURI(file.getFullPath().toString(), true);
	}

	/**
	 * Fails with NoSuchElementException when the service cannot be resolved, so a missing service
	 * shows up where it is needed.
	 */
	private static <S> S service(Class<S> type) {
		return new ResolvedService<>(type).get().orElseThrow();
	}

}
