/*
 * Drives preference pages as a user would: a dialog opens on one page without blocking, and its
 * fields and buttons are found by walking the control tree. Events are then fired at them, and the
 * stored value is read back from the instance-scope node. The recursive find helper is also used
 * by DeliveryTest.
 */
package ru.dorvefen.tests.d2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.progress.PendingUpdateAdapter;
import org.junit.jupiter.api.Test;

import ru.dorvefen.etc.d2.registry.D2Registry;
import ru.dorvefen.etc.d2.workbench.ui.D2WorkbenchUi;
import ru.dorvefen.etc.d2.workbench.ui.actions.OpenInstallWizardAction;
import ru.dorvefen.etc.d2.workbench.ui.navigator.D2PatternFilter;
import ru.dorvefen.etc.ui.navigator.FilteredCommonViewer;
import ru.dorvefen.tests.ui.OpenedWizard;

/** The D2 and GitFlic preference pages, the install action and the D2 navigator's pattern filter. */
final class D2Test {

	private final Display display = Display.getCurrent();
	private final Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();

	@Test
	void preferencePagesCheckAndStoreTheirValues() throws Exception {
		// A real temporary directory is the value the general page must keep, unlike
		// "/nowhere/at/all", which it must refuse.
		String storage = Files.createTempDirectory("d2-storage").toString();
		String deliverDefault = Path.of(System.getProperty("user.home"), ".dorvefen", "d2").toString();
		assertEquals(storage, store(D2WorkbenchUi.PreferencePages.general.id(), deliverDefault, "/nowhere/at/all",
				storage, D2Registry.qualifier.symbolic(), "storage"));
		// This page has no defaults or refused value to check, so only "secret" is typed and then
		// read back from key token.
		assertEquals("secret", store("ru.dorvefen.etc.gitflic.ui.preference.page.authentication", null, null, "secret",
				"ru.dorvefen.etc.gitflic.core", "token"));
	}

	/**
	 * Checks what Restore Defaults shows (if given), types a value the page must refuse (if any), then one it
	 * keeps, and reads what it stored.
	 */
	private String store(String page, String defaults, String refused, String kept, String node, String key) {
		// Passing only this page's id as the displayed pages keeps the dialog to that one page, so
		// getSelectedPage returns it.
		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(shell, page, new String[] { page }, null);
		// Without this, open would run the modal event loop and not return until the dialog
		// closed, leaving no way to drive its widgets.
		dialog.setBlockOnOpen(false);
		dialog.open();
		PreferencePage shown = (PreferencePage) dialog.getSelectedPage();
		List<Text> texts = new ArrayList<>();
		// Texts come in depth-first order, and the first one is taken as the value's field in
		// every step below.
		find(shown.getControl(), Text.class, texts);
		if (defaults != null) {
			List<Button> buttons = new ArrayList<>();
			find(shown.getControl(), Button.class, buttons);
			// The Restore Defaults button is matched by JFace's localized label, and its Selection
			// listeners are fired directly, as a click would, with no need for the dialog to be
			// visible.
			buttons.stream().filter(b -> b.getText().equals(JFaceResources.getString("defaults"))).findFirst() //$NON-NLS-1$
					.orElseThrow().notifyListeners(SWT.Selection, new Event());
			assertEquals(defaults, texts.get(0).getText());
		}
		if (refused != null) {
			type(texts.get(0), refused);
			assertFalse(shown.isValid());
		}
		type(texts.get(0), kept);
		assertTrue(shown.isValid());
		assertTrue(shown.performOk());
		dialog.close();
		return InstanceScope.INSTANCE.getNode(node).get(key, null);
	}

	private static void type(Text text, String value) {
		text.setText(value);
		// FocusOut follows setText so that listeners acting when the field loses focus run too.
		text.notifyListeners(SWT.FocusOut, new Event());
	}

	@Test
	void installActionOpensThePlatformsInstallWizard() {
		assertEquals(List.of("Install"), OpenedWizard.titles(() -> new OpenInstallWizardAction().run(), 100));
	}

	@Test
	void navigatorFilterKeepsWhatMatchesThePatternAndPendingPlaceholders() {
		Shell parent = new Shell(shell);
		FilteredCommonViewer navigator = new FilteredCommonViewer("ru.dorvefen.tests.d2", parent, SWT.NONE,
				D2WorkbenchUi.CommonFilters.pattern.id());
		D2PatternFilter filter = (D2PatternFilter) navigator.filter();
		TableViewer viewer = new TableViewer(parent);
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		viewer.setLabelProvider(new LabelProvider());
		PendingUpdateAdapter pending = new PendingUpdateAdapter();
		filter.resetPattern("alp");
		// With pattern "alp", "alpha" is kept, "beta" is dropped and the pending placeholder is
		// kept as well, all in input order; the (Object) cast selects the parent-element overload
		// of filter.
		assertEquals(List.of("alpha", pending), List.of(filter.filter(viewer, (Object) null, new Object[] { "alpha", "beta", pending })));
		parent.dispose();
	}

	/**
	 * Pre-order walk: a matching control is added before its descendants, and recursion stops at
	 * controls that are not Composites.
	 */
	static <T> void find(Control control, Class<T> type, List<T> into) {
		if (type.isInstance(control)) {
			into.add(type.cast(control));
		}
		if (control instanceof Composite composite) {
			for (Control child : composite.getChildren()) {
				find(child, type, into);
			}
		}
	}
}
