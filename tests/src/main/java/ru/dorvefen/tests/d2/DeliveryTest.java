/*
 * Builds a one-commit git repository holding a .project named shipped, points the storage
 * preference at a temporary directory, and runs the deliver command with the content as the
 * current selection. The command blocks in any question's modal loop, so a timer polls the display
 * for a MessageDialog shell, answers it and records its title. A second delivery must ask Deliver:
 * No keeps the earlier clone, and Yes replaces it and opens shipped1.
 */
package ru.dorvefen.tests.d2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.commands.ParameterizedCommand;
import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jgit.api.Git;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.ISources;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.handlers.IHandlerService;
import org.junit.jupiter.api.Test;

import ru.dorvefen.etc.d2.registry.D2Registry;
import ru.dorvefen.etc.egit.core.EgitCore;
import ru.dorvefen.etc.team.registry.vcs.VcsContent;
import ru.dorvefen.etc.team.registry.vcs.VcsLocation;

/** The deliver command: a git repository's content becomes a workspace project; a second delivery asks first. */
final class DeliveryTest {

	private final Display display = Display.getCurrent();

	@Test
	void deliveredContentBecomesAProjectAndIsReplacedOnlyWhenTheUserAgrees() throws Exception {
		Path repository = Files.createTempDirectory("d2-repository");
		Files.writeString(repository.resolve(".project"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?><projectDescription>"
				+ "<name>shipped</name><comment/><projects/><buildSpec/><natures/></projectDescription>");
		Files.writeString(repository.resolve("model.lic"), "licence");
		// The initial branch is named main to match the branch given in the VcsLocation below.
		try (Git git = Git.init().setDirectory(repository.toFile()).setInitialBranch("main").call()) {
			git.add().addFilepattern(".").call();
			// Signing is turned off and author and committer are given, so the commit does not
			// depend on the machine's git configuration.
			git.commit().setMessage("content").setSign(false).setAuthor("d2", "d2@localhost").setCommitter("d2", "d2@localhost").call();
		}
		Path storage = Files.createTempDirectory("d2-storage");
		// This is set before delivering; the clone is expected in a folder named after the content
		// under this directory.
		InstanceScope.INSTANCE.getNode(D2Registry.qualifier.symbolic()).put("storage", storage.toString());
		VcsContent content = new VcsContent("shipped", EgitCore.VersionControlSystems.git,
				new VcsLocation(repository.toString(), "main"));

		assertEquals(List.of(), deliver(content, null));
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("shipped");
		assertTrue(project.isOpen());
		assertEquals("licence", Files.readString(project.getFile("model.lic").getLocation().toFile().toPath()));
		assertTrue(Files.isDirectory(storage.resolve("shipped/.git")));

		// Only the earlier clone holds this file, so it shows whether a later delivery replaced
		// that clone.
		Path mark = Files.writeString(storage.resolve("shipped/mark"), "delivered before");
		assertEquals(List.of("Deliver"), deliver(content, false));
		assertTrue(Files.exists(mark));
		assertFalse(ResourcesPlugin.getWorkspace().getRoot().getProject("shipped1").exists());
		assertEquals(List.of("Deliver"), deliver(content, true));
		assertFalse(Files.exists(mark));
		IProject again = ResourcesPlugin.getWorkspace().getRoot().getProject("shipped1");
		assertTrue(again.isOpen());
		project.delete(true, null);
		again.delete(true, null);
	}

	/** Runs the command on the content; a question that comes is answered, and its title returned. */
	private List<String> deliver(VcsContent content, Boolean answer) throws Exception {
		List<String> asked = new ArrayList<>();
		// The flag sits in a one-element array so the anonymous Runnable can see it; it is set
		// after the command returns so that pending ticks stop.
		boolean[] done = { false };
		// The timer is scheduled before the command because it must run inside the modal loop; 100
		// further tries at 100 ms wait about 10 seconds. Once a dialog is answered no new tick is
		// scheduled, so only one question per delivery is answered.
		display.timerExec(100, new Runnable() {
			int tries = 100;

			public void run() {
				if (done[0]) {
					return;
				}
				// JFace windows keep themselves as their shell's data, which is how a
				// MessageDialog shell is told apart from other shells.
				Arrays.stream(display.getShells()).filter(s -> s.getData() instanceof MessageDialog).findFirst()
						.ifPresentOrElse(s -> answer(s, answer, asked), () -> {
							if (tries-- > 0) {
								display.timerExec(100, this);
							}
						});
			}
		});
		IHandlerService handlers = PlatformUI.getWorkbench().getService(IHandlerService.class);
		// false leaves the current selection out of the snapshot; the handler gets the content and
		// the workbench shell from the two variables added next.
		IEvaluationContext context = handlers.createContextSnapshot(false);
		context.addVariable(ISources.ACTIVE_CURRENT_SELECTION_NAME, new StructuredSelection(content));
		context.addVariable(ISources.ACTIVE_SHELL_NAME, PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		// This runs synchronously and returns once the handler, and any dialog it opened, is done.
		handlers.executeCommandInContext(new ParameterizedCommand(PlatformUI.getWorkbench().getService(ICommandService.class)
				.getCommand("ru.dorvefen.etc.d2.workspace.ui.commands.command.deliver"), null), null, context);
		done[0] = true;
		return asked;
	}

	private static void answer(Shell shell, Boolean answer, List<String> asked) {
		asked.add(shell.getText());
		List<Button> buttons = new ArrayList<>();
		D2Test.find(shell, Button.class, buttons);
		// contains rather than equals, so a mnemonic marker in the button label does not matter.
		buttons.stream().filter(b -> b.getText().contains(answer ? "Yes" : "No")).findFirst().orElseThrow()
				.notifyListeners(SWT.Selection, new Event());
	}
}
