/*
 * Tests project creation and the nature and builder operations. In the first test
 * StateProjectCreateBase.Default publishes an event to subscribers for each change. Installing a
 * name and adding a nature must publish values equal to a new ProjectName and a new
 * ProjectNatures. A CreateFromState operation, run through the platform operation history under an
 * ObjectUndoContext, creates the state's project, and undo removes it. The second test calls
 * NatureAdd, NatureRemove, BuilderAdd, BuilderRemove and NaturePresent directly on an open
 * project.
 */
package ru.dorvefen.tests.workspace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.ObjectUndoContext;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.mapping.IResourceChangeDescriptionFactory;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.junit.jupiter.api.Test;

import ru.dorvefen.etc.e4.core.E4Services;
import ru.dorvefen.etc.workspace.core.builder.BuilderAdd;
import ru.dorvefen.etc.workspace.core.builder.BuilderRemove;
import ru.dorvefen.etc.workspace.core.nature.NatureAdd;
import ru.dorvefen.etc.workspace.core.nature.NaturePresent;
import ru.dorvefen.etc.workspace.core.nature.NatureRemove;
import ru.dorvefen.etc.workspace.core.operations.BaseWorkspaceOperation;
import ru.dorvefen.etc.workspace.core.operations.ProjectName;
import ru.dorvefen.etc.workspace.core.operations.ProjectNatures;
import ru.dorvefen.etc.workspace.core.operations.StateProjectCreateBase;

/** A project made from the creation state by an undoable operation, then its natures and builders. */
final class ProjectCreationTest {

	/**
	 * The history is shared across the platform. Each test marks its own operations with its own
	 * undo context.
	 */
	private final IOperationHistory history = OperationHistoryFactory.getOperationHistory();

	@Test
	void historyCreatesTheProjectOfTheStateAndUndoesIt() throws Exception {
		StateProjectCreateBase state = new StateProjectCreateBase.Default(new E4Services());
		List<Object> published = new ArrayList<>();
		// Subscribing before the changes catches both events.
		state.subscribe(published::add);
		state.installName("created");
		state.addNature(WorkspaceTestNature.nature);
		// The events are compared with equals against new instances, so two events of one type
		// must compare equal.
		assertEquals(List.of(new ProjectName(), new ProjectNatures()), published);

		ObjectUndoContext context = new ObjectUndoContext(this);
		CreateFromState operation = new CreateFromState(state);
		// history.undo(context) later picks the most recent operation carrying this context.
		operation.addContext(context);
		assertTrue(history.execute(operation, null, null).isOK());
		IProject project = state.project();
		assertTrue(new NaturePresent(WorkspaceTestNature.nature).test(project));
		// A single builder entry is expected, even though BuilderAdd in doExecute and the nature's
		// configure both target the same builder id.
		assertEquals(List.of(WorkspaceTestNature.builder.id()), builders(project));

		assertTrue(history.undo(context, null, null).isOK());
		// Undo ran doUndo, which deleted the project together with its contents.
		assertFalse(project.exists());
	}

	@Test
	void naturesAndBuildersComeAndGo() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("natures");
		project.create(null);
		project.open(null);
		NaturePresent present = new NaturePresent(WorkspaceTestNature.nature);
		new NatureAdd(project, WorkspaceTestNature.nature).run(null);
		// Adding the nature a second time must still leave only one nature id.
		new NatureAdd(project, WorkspaceTestNature.nature).run(null);
		assertEquals(List.of(WorkspaceTestNature.nature.id()), Arrays.asList(project.getDescription().getNatureIds()));
		assertTrue(present.test(project));
		// the nature, configured with its project, adds its builder
		assertEquals(List.of(WorkspaceTestNature.builder.id()), builders(project));

		// Removing the nature deconfigures it, and deconfigure takes the builder out of the build
		// spec.
		new NatureRemove(project, WorkspaceTestNature.nature).run(null);
		assertFalse(present.test(project));
		assertEquals(List.of(), builders(project));
		// Adding and then removing the builder on a project without the nature leaves the build
		// spec empty.
		new BuilderAdd(project, WorkspaceTestNature.builder).run(null);
		new BuilderRemove(project, WorkspaceTestNature.builder).run(null);
		assertEquals(List.of(), builders(project));
		project.close(null);
		// A closed project must report the nature as absent.
		assertFalse(present.test(project));
		project.delete(true, null);
	}

	/**
	 * Lists the builder names in build spec order.
	 */
	private static List<String> builders(IProject project) throws CoreException {
		return Arrays.stream(project.getDescription().getBuildSpec()).map(ICommand::getBuilderName).toList();
	}

	/** The subclass an application writes: creates the project of the state, deletes it on undo. */
	private static final class CreateFromState extends BaseWorkspaceOperation {

		private final StateProjectCreateBase state;

		CreateFromState(StateProjectCreateBase state) {
			// The operation works on the state's workspace.
			super("create", state.workspace());
			this.state = state;
		}

		@Override
		public Object[] getAffectedObjects() {
			// The only affected object is the project of the state.
			return new Object[] { state.project() };
		}

		@Override
		public boolean runInBackground() {
			return false;
		}

		@Override
		protected IStatus confirmChange(IResourceChangeDescriptionFactory factory, Phase phase) {
			// This and the three status methods below all return OK, so no confirmation or status
			// check stops execute, undo or redo.
			return Status.OK_STATUS;
		}

		@Override
		protected IStatus executionStatus(IProgressMonitor monitor) {
			return Status.OK_STATUS;
		}

		@Override
		protected IStatus undoStatus(IProgressMonitor monitor) {
			return Status.OK_STATUS;
		}

		@Override
		protected IStatus redoStatus(IProgressMonitor monitor) {
			return Status.OK_STATUS;
		}

		@Override
		protected void doExecute(IProgressMonitor progress, IAdaptable context) throws CoreException {
			// Creates the project with the state's description, which carries the nature that was
			// added. It must be opened before BuilderAdd can change its description.
			state.project().create(state.projectDescription(), progress);
			state.project().open(progress);
			new BuilderAdd(state.project(), WorkspaceTestNature.builder).run(progress);
		}

		@Override
		protected void doUndo(IProgressMonitor progress, IAdaptable context) throws CoreException {
			// The first true also deletes the project's contents on disk, and the second forces
			// the delete.
			state.project().delete(true, true, progress);
		}

		@Override
		protected void doRedo(IProgressMonitor progress, IAdaptable context) throws CoreException {
			// Redo repeats execute with the same state, so the project is created again.
			doExecute(progress, context);
		}
	}
}
