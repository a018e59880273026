/*
 * Exercises workspace UI pieces inside the running workbench window. The import action must open
 * exactly one wizard titled Import. The URI dialog must turn paths from its local and workspace
 * choosers, and from typed text, into URIs. The bundle file dialog must offer plugin files, and a
 * new-project wizard must create its project through the operation history. Dialogs are opened
 * without blocking, and their widgets are found by a depth-first search and driven by sending
 * events directly.
 */
package ru.dorvefen.tests.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.undo.WorkspaceUndoUtil;
import org.junit.jupiter.api.Test;

import ru.dorvefen.etc.jface.wizards.DynamicWizardPage;
import ru.dorvefen.etc.jface.wizards.Finish;
import ru.dorvefen.etc.ui.internal.dialogs.UriDialog;
import ru.dorvefen.etc.ui.workbench.WorkbenchServices;
import ru.dorvefen.etc.ui.workspace.actions.ImportAction;
import ru.dorvefen.etc.ui.workspace.fields.PlatformResourceDialog;
import ru.dorvefen.etc.ui.workspace.fields.UriDedication;
import ru.dorvefen.etc.ui.workspace.wizards.BaseNewProjectWizard;
import ru.dorvefen.etc.ui.workspace.wizards.CreateProjectFinish;
import ru.dorvefen.etc.ui.workspace.wizards.DefaultNewProjectWizardPage;
import ru.dorvefen.etc.workspace.core.operations.StateProjectCreateBase;

/** The workspace UI's import action, URI field and dialogs, and new-project wizard bases in the workbench. */
final class WorkspaceUiTest {

	/**
	 * Both come from the current thread and window, so the tests must run on the workbench UI
	 * thread.
	 */
	private final Display display = Display.getCurrent();
	private final Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();

	@Test
	void importActionOpensThePlatformImportWizard() {
		// OpenedWizard checks every 100 ms, up to 50 more times (about 5 seconds), closes the
		// first wizard it finds and returns its title.
		assertEquals(List.of("Import"), OpenedWizard.titles(() -> new ImportAction().run(), 50)); //$NON-NLS-1$
	}

	@Test
	void uriFieldTurnsChosenPathsIntoUris() throws Exception {
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getProject("uris").getFile("a b.ecore"); //$NON-NLS-1$ //$NON-NLS-2$
		// The dedication's choosers are replaced so that no native dialog opens: the local one
		// returns a fixed path that contains a space, and the workspace one returns a file handle
		// in the project "uris".
		UriDialog dialog = new UriDialog(() -> shell, new UriDedication(".ecore") { //$NON-NLS-1$
			protected Optional<String> localPath(Shell parent) {
				return Optional.of("/tmp/a b.ecore"); //$NON-NLS-1$
			}

			protected IResource[] resourcePath(Shell parent) {
				return new IResource[] { file };
			}

			protected PlatformResourceDialog bundleEntrySelector(Shell parent) {
				return null;
			}
		});
		dialog.setBlockOnOpen(false);
		dialog.open();
		List<Button> buttons = new ArrayList<>();
		find(dialog.getShell(), Button.class, buttons);
		// By widget order, the first button runs the local chooser and the second runs the
		// workspace one; the space becomes %20 in both URIs.
		buttons.get(0).notifyListeners(SWT.Selection, null);
		assertEquals(Optional.of(Path.of("/tmp/a b.ecore").toUri().toString()), dialog.value()); //$NON-NLS-1$
		buttons.get(1).notifyListeners(SWT.Selection, null);
		assertEquals(Optional.of("platform:/resource/uris/a%20b.ecore"), dialog.value()); //$NON-NLS-1$
		// a typed local path is taken as the local chooser takes it
		List<Text> texts = new ArrayList<>();
		find(dialog.getShell(), Text.class, texts);
		texts.get(0).setText("/tmp/c d.ecore"); //$NON-NLS-1$
		// The field takes a typed value when it loses focus, so the event is sent by hand after
		// setText.
		texts.get(0).notifyListeners(SWT.FocusOut, new Event());
		assertEquals(Optional.of(Path.of("/tmp/c d.ecore").toUri().toString()), dialog.value()); //$NON-NLS-1$
		dialog.close();

		// Lists files with the .xml extension. The test bundle's plugin.xml must be among them;
		// otherwise indexOf returns -1 and the check on resource() fails.
		PlatformResourceDialog bundles = new PlatformResourceDialog.FilesOfExension(shell, ".xml"); //$NON-NLS-1$
		bundles.setBlockOnOpen(false);
		bundles.open();
		List<org.eclipse.swt.widgets.List> lists = new ArrayList<>();
		find(bundles.getShell(), org.eclipse.swt.widgets.List.class, lists);
		int index = lists.get(0).indexOf("platform:/plugin/ru.dorvefen.tests/plugin.xml"); //$NON-NLS-1$
		lists.get(0).select(index);
		// A programmatic select fires no Selection event in SWT, so the event is sent here to
		// update resource().
		lists.get(0).notifyListeners(SWT.Selection, null);
		assertEquals(Optional.of("platform:/plugin/ru.dorvefen.tests/plugin.xml"), bundles.resource()); //$NON-NLS-1$
		bundles.close();
	}

	@Test
	void newProjectWizardCreatesTheProjectAsAnUndoableOperation() {
		ProjectWizard wizard = new ProjectWizard();
		WizardDialog dialog = new WizardDialog(shell, wizard);
		dialog.setBlockOnOpen(false);
		dialog.open();
		List<Text> texts = new ArrayList<>();
		find(dialog.getShell(), Text.class, texts);
		texts.get(0).setText("wizard-made"); //$NON-NLS-1$
		// performFinish is called directly instead of pressing Finish; the project name comes from
		// the first text field of the default page.
		assertTrue(wizard.performFinish());
		dialog.close();
		assertTrue(ResourcesPlugin.getWorkspace().getRoot().getProject("wizard-made").exists()); //$NON-NLS-1$
		IOperationHistory history = PlatformUI.getWorkbench().getOperationSupport().getOperationHistory();
		// The undo label equals the wizard's window title, which shows that the creation ran as an
		// undoable workspace operation named after the wizard.
		assertEquals(wizard.getWindowTitle(), history.getUndoOperation(WorkspaceUndoUtil.getWorkspaceUndoContext()).getLabel());
	}

	/**
	 * Collects every control of the type, depth first in widget order; the tests pick controls by
	 * their index in this order.
	 */
	private static <T> void find(Control control, Class<T> type, List<T> into) {
		if (type.isInstance(control)) {
			into.add(type.cast(control));
		}
		if (control instanceof Composite composite) {
			for (Control child : composite.getChildren()) {
				find(child, type, into);
			}
		}
	}

	/**
	 * A wizard over StateProjectCreateBase.Default with one default new-project page. Failures are
	 * printed, and success does nothing.
	 */
	private static final class ProjectWizard extends BaseNewProjectWizard<StateProjectCreateBase> {

		ProjectWizard() {
			super(new StateProjectCreateBase.Default(new WorkbenchServices()));
			setWindowTitle("New test project"); //$NON-NLS-1$
		}

		@Override
		protected List<DynamicWizardPage> pages() {
			return List.of(new DefaultNewProjectWizardPage(state()));
		}

		@Override
		protected Finish defineFinish() {
			return new CreateProjectFinish(this);
		}

		@Override
		protected void handleFailure(Throwable th) {
			th.printStackTrace();
		}

		@Override
		protected void handleSuccess() {
		}
	}
}
