/*
 * Renders EMF Forms views with the cordon inclination, in the Properties view for a selection in a
 * test explorer or in a shell of their own. The forms are then driven as a user would drive them:
 * buttons are pressed by text or tooltip, table rows are selected, dialogs are answered through
 * display timers, and a native file dialog is typed into with posted key events. hold() puts
 * models into the editing domains of the Passage registries, so the forms' pickers and commands
 * can see them. Projects, held resources and views go onto the cleanup list, and close() disposes
 * the shell and then runs that list.
 */
package ru.dorvefen.tests.forms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.emf.ecp.ui.view.swt.ECPSWTViewRenderer;
import org.eclipse.emf.ecp.view.spi.model.VViewFactory;
import org.eclipse.emf.ecp.view.spi.model.VViewModelProperties;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.passage.lic.agreements.model.api.Agreement;
import org.eclipse.passage.lic.agreements.model.api.AgreementGroup;
import org.eclipse.passage.lic.agreements.model.meta.AgreementsFactory;
import org.eclipse.passage.lic.features.model.api.Feature;
import org.eclipse.passage.lic.features.model.api.FeatureSet;
import org.eclipse.passage.lic.features.model.api.FeatureVersion;
import org.eclipse.passage.lic.features.model.meta.FeaturesFactory;
import org.eclipse.passage.lic.licenses.model.api.LicensePlan;
import org.eclipse.passage.lic.licenses.model.api.PersonalLicensePack;
import org.eclipse.passage.lic.licenses.model.api.PersonalLicenseRequisites;
import org.eclipse.passage.lic.licenses.model.api.Signature;
import org.eclipse.passage.lic.licenses.model.api.SignatureAttribute;
import org.eclipse.passage.lic.licenses.model.meta.LicensesFactory;
import org.eclipse.passage.lic.products.model.api.Product;
import org.eclipse.passage.lic.products.model.api.ProductLine;
import org.eclipse.passage.lic.products.model.api.ProductVersion;
import org.eclipse.passage.lic.products.model.api.ProductVersionFeature;
import org.eclipse.passage.lic.products.model.meta.ProductsFactory;
import org.eclipse.passage.loc.internal.agreements.AgreementRegistry;
import org.eclipse.passage.loc.internal.features.FeatureRegistry;
import org.eclipse.passage.loc.internal.licenses.LicenseRegistry;
import org.eclipse.passage.loc.internal.products.ProductRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.PropertySheet;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;

import ru.dorvefen.etc.emf.edit.domain.CreateEditingDomain;
import ru.dorvefen.etc.emf.edit.domain.EtcEditingDomain;
import ru.dorvefen.etc.emf.edit.resource.CompositeSaveParticipant;
import ru.dorvefen.etc.workspace.core.operations.EmfSaveOperation;
import ru.dorvefen.tests.ui.Spin;
import ru.dorvefen.tests.ui.TestExplorer;

/** The EMF Forms stand-in with Cordon's renderers: forms in the Properties view and in a shell. */
final class FormsTest {

	/**
	 * Undo steps added while a test runs; close() runs them in the order they were added.
	 */
	private final List<Runnable> cleanup = new ArrayList<>();
	/**
	 * Shell of the latest render(); only this one is disposed by close().
	 */
	private Shell shell;

	@AfterEach
	void close() {
		if (shell != null) {
			shell.dispose();
		}
		cleanup.forEach(Runnable::run);
	}

	@Test
	void propertiesViewShowsTheFormOfTheSelectedObjectAndFollowsTheSelection() throws Exception {
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		// TestExplorer takes its domain and input from static fields, so both are set before the
		// view is shown.
		TestExplorer.domain = new CreateEditingDomain().get();
		// An in-memory URI; this resource is never saved.
		TestExplorer.input = new ResourceImpl(URI.createURI("memory:/forms.products_xmi")); //$NON-NLS-1$
		TestExplorer.domain.getResourceSet().getResources().add(TestExplorer.input);
		// Two product lines, gold and silver, become the roots of the input.
		for (String name : List.of("gold", "silver")) { //$NON-NLS-1$ //$NON-NLS-2$
			ProductLine line = ProductsFactory.eINSTANCE.createProductLine();
			line.setName(name);
			TestExplorer.input.getContents().add(line);
		}
		TestExplorer view = (TestExplorer) page.showView(TestExplorer.ID);
		cleanup.add(() -> page.hideView(page.findView(IPageLayout.ID_PROP_SHEET)));
		cleanup.add(() -> page.hideView(view));
		// Waits until both lines show as tree roots.
		Spin.until(() -> view.getCommonViewer().getTree().getItemCount() == 2);
		PropertySheet sheet = (PropertySheet) page.showView(IPageLayout.ID_PROP_SHEET);
		// Activates the explorer again after the sheet was shown, so the explorer's selection is
		// the one the sheet follows.
		page.activate(view);
		for (EObject line : TestExplorer.input.getContents()) {
			// Each line in turn; the sheet has to switch to that line's form.
			view.getCommonViewer().setSelection(new StructuredSelection(line));
			String name = ((ProductLine) line).getName();
			// The sheet updates asynchronously; waits until its current page holds a Text showing
			// the line's name.
			Spin.until(() -> !all(sheet.getCurrentPage().getControl(), Text.class, t -> name.equals(t.getText())).isEmpty());
		}
	}

	@Test
	void planAgreementsAreAddedRemovedAndMovedUndoably() throws Exception {
		// The Passage registries are OSGi services; what is held in their domains is what the
		// form's pickers offer.
		AgreementRegistry agreements = service(AgreementRegistry.class);
		AgreementGroup group = AgreementsFactory.eINSTANCE.createAgreementGroup();
		for (String id : List.of("a1", "a2", "a3")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			Agreement agreement = AgreementsFactory.eINSTANCE.createAgreement();
			agreement.setIdentifier(id);
			agreement.setName(id);
			group.getAgreements().add(agreement);
		}
		// Three agreements, a1 to a3, are held; the plan refers to a1 and a2 by identifier.
		hold(agreements, "memory:/forms.agreements_xmi", group); //$NON-NLS-1$
		LicenseRegistry licenses = service(LicenseRegistry.class);
		LicensePlan plan = LicensesFactory.eINSTANCE.createLicensePlan();
		plan.getAgreements().addAll(List.of("a1", "a2")); //$NON-NLS-1$ //$NON-NLS-2$
		IFile file = project("forms-plan").getFile("forms.licenses_xmi"); //$NON-NLS-1$ //$NON-NLS-2$
		file.create(InputStream.nullInputStream(), true, null); // the save writes only files that exist
		// The URI of the file just created, so the save below writes into that file.
		hold(licenses, "platform:/resource/forms-plan/forms.licenses_xmi", plan); //$NON-NLS-1$
		EtcEditingDomain domain = (EtcEditingDomain) licenses.getEditingDomain();
		// With empty participant lists, the operation saves the domain's resources and nothing
		// more.
		EmfSaveOperation save = new EmfSaveOperation(domain,
				new CompositeSaveParticipant(List.of(), List.of(), List.of(), List.of()));
		Composite form = render(plan);
		// The agreements table is the one with two columns; it lists the plan's two identifiers.
		Table table = all(form, Table.class, t -> t.getColumnCount() == 2).get(0);
		assertEquals(2, table.getItemCount());
		// Selects row 0, a1, and fires Selection, because setSelection alone sends no event to the
		// form.
		table.setSelection(0);
		table.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
		// Moving a1 down gives a2, a1.
		press(form, "Move down"); //$NON-NLS-1$
		assertEquals(List.of("a2", "a1"), plan.getAgreements()); //$NON-NLS-1$ //$NON-NLS-2$
		// the plan's resource is dirty after a move and after an add, and saves in the table's order
		assertTrue(domain.getCommandStack().affected(plan.eResource().getURI()));
		// The save clears the affected state for the plan's URI.
		save.run(null);
		assertFalse(domain.getCommandStack().affected(plan.eResource().getURI()));
		// Armed before the press, because the add's dialog opens during the press; the dialog's
		// choice adds a3.
		chooseFirstInNextDialog();
		press(form, "Add Agreement"); //$NON-NLS-1$
		assertEquals(List.of("a2", "a1", "a3"), plan.getAgreements()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertTrue(domain.getCommandStack().affected(plan.eResource().getURI()));
		save.run(null);
		file.refreshLocal(0, null);
		// With (?s), a dot also matches newlines, so the regex checks that a2, a1 and a3 appear in
		// that order anywhere in the saved XML.
		assertTrue(new String(file.getContents().readAllBytes()).matches("(?s).*a2.*a1.*a3.*")); //$NON-NLS-1$
		// The table follows the model: three rows after the add.
		assertEquals(3, table.getItemCount());
		table.setSelection(0);
		table.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
		// Row 0 now holds a2, so the remove leaves a1, a3.
		press(form, "Remove Agreement"); //$NON-NLS-1$
		assertEquals(List.of("a1", "a3"), plan.getAgreements()); //$NON-NLS-1$ //$NON-NLS-2$
		// Three undos reverse the remove, the add and the move, in that order, giving a1, a2
		// again.
		for (int i = 0; i < 3; i++) {
			domain.getCommandStack().undo();
		}
		assertEquals(List.of("a1", "a2"), plan.getAgreements()); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Test
	void featureIdentifierPickerSetsIdentifierAndVersion() throws Exception {
		// A feature with one version, forms.feature 2.0.0-forms, held in the feature registry so
		// the picker can offer it.
		FeatureSet set = FeaturesFactory.eINSTANCE.createFeatureSet();
		Feature feature = FeaturesFactory.eINSTANCE.createFeature();
		feature.setIdentifier("forms.feature"); //$NON-NLS-1$
		FeatureVersion version = FeaturesFactory.eINSTANCE.createFeatureVersion();
		version.setVersion("2.0.0-forms"); //$NON-NLS-1$
		feature.getVersions().add(version);
		set.getFeatures().add(feature);
		hold(service(FeatureRegistry.class), "memory:/forms.features_xmi", set); //$NON-NLS-1$
		ProductVersionFeature target = ProductsFactory.eINSTANCE.createProductVersionFeature();
		Composite form = render(target);
		// Answers the picker with the row whose text contains the version; pressing the button
		// labelled ... opens the picker.
		chooseInNextDialog("2.0.0-forms"); //$NON-NLS-1$
		press(form, "..."); //$NON-NLS-1$
		// One choice sets both the identifier and the version of the target.
		assertEquals("forms.feature", target.getFeatureIdentifier()); //$NON-NLS-1$
		assertEquals("2.0.0-forms", target.getFeatureVersion()); //$NON-NLS-1$
	}

	@Test
	void signatureTreeListsTheAttributesOfTheRequisites() throws Exception {
		PersonalLicensePack pack = LicensesFactory.eINSTANCE.createPersonalLicensePack();
		PersonalLicenseRequisites requisites = LicensesFactory.eINSTANCE.createPersonalLicenseRequisites();
		Signature signature = LicensesFactory.eINSTANCE.createSignature();
		SignatureAttribute attribute = LicensesFactory.eINSTANCE.createSignatureAttribute();
		attribute.setName("hash"); //$NON-NLS-1$
		attribute.setValue("295"); //$NON-NLS-1$
		signature.getAttributes().add(attribute);
		requisites.setSignature(signature);
		pack.setLicense(requisites);
		// The first tree in the pack's form; its top item shows the attribute as name: value.
		Tree tree = all(render(pack), Tree.class, t -> true).get(0);
		assertEquals("hash: 295", tree.getItem(0).getText()); //$NON-NLS-1$
	}

	@Test
	void keySectionOffersGenerateWithoutKeysAndShowsThePublicKeyWithThem() throws Exception {
		// Two empty projects, with forms-meta holding the products URI held below; cleanup deletes
		// both.
		project("forms-meta"); //$NON-NLS-1$
		project("forms-data"); //$NON-NLS-1$
		ProductLine line = ProductsFactory.eINSTANCE.createProductLine();
		Product product = ProductsFactory.eINSTANCE.createProduct();
		product.setIdentifier("forms.product"); //$NON-NLS-1$
		product.setName("Forms"); //$NON-NLS-1$
		ProductVersion version = ProductsFactory.eINSTANCE.createProductVersion();
		version.setVersion("1.0.0"); //$NON-NLS-1$
		product.getVersions().add(version);
		line.getProducts().add(product);
		hold(service(ProductRegistry.class), "platform:/resource/forms-meta/products/forms.products_xmi", line); //$NON-NLS-1$
		Composite form = render(version);
		// Before any key exists, no label starting with Public Key is present.
		assertTrue(all(form, Label.class, l -> l.getText().startsWith("Public Key")).isEmpty()); //$NON-NLS-1$
		chooseFirstInNextDialog(); // the report of the generation
		press(form, "Generate Key Pair"); //$NON-NLS-1$
		// Once the press returns, exactly one Public Key label is shown.
		assertEquals(1, all(form, Label.class, l -> l.getText().startsWith("Public Key")).size()); //$NON-NLS-1$
	}

	@Test
	void addingToAContainmentOpensTheNewObjectDialog() throws Exception {
		LicensePlan plan = LicensesFactory.eINSTANCE.createLicensePlan();
		hold(service(LicenseRegistry.class), "memory:/forms-new.licenses_xmi", plan); //$NON-NLS-1$
		Composite form = render(plan);
		List<String> titles = new ArrayList<>();
		// Records the title of the dialog that opens and confirms it with OK.
		onNextDialog(dialog -> {
			titles.add(dialog.getText());
			press(dialog, "OK"); //$NON-NLS-1$
		});
		// The containment table has no columns; its parent composite holds the Add button.
		press(all(form, Table.class, t -> t.getColumnCount() == 0).get(0).getParent(), "Add"); //$NON-NLS-1$
		assertEquals(1, titles.size());
		// One dialog opened, and confirming it added exactly one feature to the plan.
		assertEquals(1, plan.getFeatures().size());
	}

	@Test
	void browsingCopiesTheChosenFileIntoTheFolderOfAgreementFilesMakingItWhenMissing() throws Exception {
		// Only the agreements folder is made; its files subfolder does not exist until the browse
		// creates it.
		IProject data = project("forms-garden"); //$NON-NLS-1$
		data.getFolder("agreements").create(true, true, null); //$NON-NLS-1$
		AgreementGroup group = AgreementsFactory.eINSTANCE.createAgreementGroup();
		Agreement eula = AgreementsFactory.eINSTANCE.createAgreement();
		group.getAgreements().add(eula);
		hold(service(AgreementRegistry.class), "platform:/resource/forms-garden/agreements/garden.agreements_xmi", group); //$NON-NLS-1$
		// The chosen file sits outside the workspace, in a new temporary directory.
		Path chosen = Files.createTempDirectory("cordon").resolve("eula.txt"); //$NON-NLS-1$ //$NON-NLS-2$
		Files.writeString(chosen, "garden eula"); //$NON-NLS-1$
		Composite form = render(eula);
		// The native file dialog is answered with typed keys while the press waits for it.
		answerFileDialog(chosen.toString(), () -> press(form, "Browse...")); //$NON-NLS-1$
		// The agreement keeps only the file name, and the content is copied into agreements/files.
		assertEquals("eula.txt", eula.getFile()); //$NON-NLS-1$
		IFile copy = data.getFile("agreements/files/eula.txt"); //$NON-NLS-1$
		assertTrue(copy.exists());
		try (InputStream content = copy.getContents()) {
			assertEquals("garden eula", new String(content.readAllBytes(), StandardCharsets.UTF_8)); //$NON-NLS-1$
		}
	}

	/**
	 * Creates and opens the project and queues its forced deletion; a failure there is rethrown
	 * unchecked, because Runnable cannot throw a checked exception.
	 */
	private IProject project(String name) throws CoreException {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		project.create(null);
		project.open(null);
		cleanup.add(() -> {
			try {
				project.delete(true, null);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		return project;
	}

	/**
	 * Renders into a new child shell of the workbench window. The cordon inclination is added as
	 * an inheritable property, so it reaches the renderers of nested views as well.
	 */
	private Composite render(EObject object) throws Exception {
		shell = new Shell(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		shell.setLayout(new FillLayout());
		VViewModelProperties properties = VViewFactory.eINSTANCE.createViewModelLoadingProperties();
		properties.addInheritableProperty("inclination", "cordon"); //$NON-NLS-1$ //$NON-NLS-2$
		Composite form = (Composite) ECPSWTViewRenderer.INSTANCE.render(shell, object, properties).getSWTControl();
		shell.open();
		return form;
	}

	/**
	 * Adds a new XMI resource with the given URI to the registry's resource set, then puts the
	 * root into it; taking the resource out of the set is queued for cleanup.
	 */
	private void hold(IEditingDomainProvider registry, String uri, EObject root) {
		Resource resource = new XMIResourceImpl(URI.createURI(uri));
		registry.getEditingDomain().getResourceSet().getResources().add(resource);
		resource.getContents().add(root); // the registry's content adapter registers what is added
		cleanup.add(() -> registry.getEditingDomain().getResourceSet().getResources().remove(resource));
	}

	private static <T> T service(Class<T> type) {
		BundleContext context = FrameworkUtil.getBundle(FormsTest.class).getBundleContext();
		return context.getService(context.getServiceReference(type));
	}

	private static void chooseFirstInNextDialog() {
		chooseInNextDialog(""); //$NON-NLS-1$
	}

	/** Selects the first row of the next dialog's list (if any) whose text has the part and presses its OK. */
	private static void chooseInNextDialog(String part) {
		onNextDialog(dialog -> {
			for (Table list : all(dialog, Table.class, t -> t.getItemCount() > 0)) {
				// Scans each non-empty table from its last row down and selects the first row met
				// whose text contains part; row 0 is taken when no row matches.
				for (int i = list.getItemCount() - 1; i >= 0; i--) {
					if (i == 0 || list.getItem(i).getText().contains(part)) {
						list.setSelection(i);
						break;
					}
				}
				// Fires Selection, so the dialog picks up the choice before OK is pressed.
				list.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
			}
			press(dialog, "OK"); //$NON-NLS-1$
		});
	}

	/** Answers the next dialog that opens, whenever it opens (generating a key pair takes its time). */
	private static void onNextDialog(Consumer<Shell> answer) {
		// Has to be called on the UI thread, because Display.getCurrent is null on any other
		// thread.
		Display display = Display.getCurrent();
		// Shells already open are excluded, so only a shell that opens later counts as the dialog.
		List<Shell> before = List.of(display.getShells());
		// Polls every 50 ms. The timers fire only while an event loop runs, such as the modal loop
		// of the dialog that a press opens.
		display.timerExec(50, new Runnable() {
			@Override
			public void run() {
				Optional<Shell> dialog = Arrays.stream(display.getShells())
						.filter(shell -> !before.contains(shell) && shell.isVisible()).findFirst();
				if (dialog.isPresent()) {
					// a list dialog fills its list a moment after it opens
					display.timerExec(500, () -> answer.accept(dialog.get()));
				} else {
					// The dialog is not open yet, so it polls again, with no limit.
					display.timerExec(50, this);
				}
			}
		});
	}

	/**
	 * Runs the step, answering the file dialog it opens, a native one that SWT does not list: until the step
	 * returns, opens the dialog's location entry, types the path there and accepts it, round after round.
	 */
	private static void answerFileDialog(String path, Runnable step) {
		Display display = Display.getCurrent();
		AtomicBoolean done = new AtomicBoolean();
		// One round has three steps: Ctrl+L then Ctrl+A, the characters of the path, and Enter.
		List<Runnable> round = List.of(() -> {
			stroke(display, SWT.CTRL, 0, 'l');
			stroke(display, SWT.CTRL, 0, 'a');
		}, () -> path.chars().forEach(c -> stroke(display, 0, 0, (char) c)), () -> stroke(display, 0, SWT.CR, '\0'));
		// The first step runs after 1 s, then one step every 700 ms for as long as done is false.
		display.timerExec(1000, new Runnable() {
			private int next;

			@Override
			public void run() {
				if (!done.get()) {
					// next counts up without end, and taken modulo 3 it gives 0, 1, 2, 0 and so
					// on, so the fourth step repeats the first.
					round.get(next++ % round.size()).run();
					display.timerExec(700, this);
				}
			}
		});
		// Blocks while the dialog is open; the timer keeps running inside the dialog's event loop.
		step.run();
		// Ends the timer chain; a step that is already scheduled finds done set and posts nothing.
		done.set(true);
	}

	/**
	 * Posts a key down and a key up, wrapped in the modifier's own down and up when the modifier
	 * is not 0.
	 */
	private static void stroke(Display display, int modifier, int code, char character) {
		if (modifier != 0) {
			key(display, SWT.KeyDown, modifier, '\0');
		}
		key(display, SWT.KeyDown, code, character);
		key(display, SWT.KeyUp, code, character);
		if (modifier != 0) {
			key(display, SWT.KeyUp, modifier, '\0');
		}
	}

	/**
	 * Display.post puts a synthetic event into the OS input queue, so it reaches native dialogs
	 * that notifyListeners cannot reach.
	 */
	private static void key(Display display, int type, int code, char character) {
		org.eclipse.swt.widgets.Event key = new org.eclipse.swt.widgets.Event();
		key.type = type;
		key.keyCode = code;
		key.character = character;
		display.post(key);
	}

	/**
	 * Matches by text or by tooltip, so buttons with only an icon are found too. The first match
	 * in depth-first order is pressed; with no match, get(0) throws IndexOutOfBoundsException.
	 */
	private static void press(Composite within, String name) {
		Button button = all(within, Button.class,
				b -> name.equals(b.getText()) || name.equals(b.getToolTipText())).get(0);
		button.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
	}

	/**
	 * Depth-first and pre-order: the control itself first, then each child's subtree in child
	 * order.
	 */
	private static <C extends Control> List<C> all(Control control, Class<C> type, Predicate<C> test) {
		List<C> found = new ArrayList<>();
		if (type.isInstance(control) && test.test(type.cast(control))) {
			found.add(type.cast(control));
		}
		if (control instanceof Composite composite) {
			for (Control child : composite.getChildren()) {
				found.addAll(all(child, type, test));
			}
		}
		return found;
	}
}
