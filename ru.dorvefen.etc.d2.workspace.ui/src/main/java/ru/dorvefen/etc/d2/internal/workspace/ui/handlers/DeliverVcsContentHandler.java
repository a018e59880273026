/*
 * Handles a command by taking the first element of the current selection that adapts to VcsContent
 * and delivering it under a progress dialog. The content and the active shell go to deliver, which
 * runs a DeliveryTask off the UI thread. The task asks DeliveredStorage for the delivered content,
 * passing a DeliveryQuestionSupplier so any question reaches the user through the shell. It then
 * runs the prepared materialization step in the workspace, and failures come back as
 * InvocationTargetException to be shown by StatusManager.
 */
package ru.dorvefen.etc.d2.internal.workspace.ui.handlers;

import java.lang.reflect.InvocationTargetException;
import java.util.Objects;
import java.util.Optional;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ICoreRunnable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.HandlerUtil;
import org.eclipse.ui.statushandlers.StatusManager;

import ru.dorvefen.etc.d2.registry.vcs.DeliveredStorage;
import ru.dorvefen.etc.emf.ecore.resource.ExternalContent;
import ru.dorvefen.etc.equinox.common.CoreExceptionAdapter;
import ru.dorvefen.etc.team.registry.vcs.VcsContent;
import ru.dorvefen.etc.workspace.core.external.ExternalProjectMaterialization;

public final class DeliverVcsContentHandler extends AbstractHandler  {

	/**
	 * The constructor.
	 */
	public DeliverVcsContentHandler() {
		// default implementation ignored
	}

	/**
	 * the command has been executed, so extract the needed information
	 * from the application context.
	 */
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		// Elements that do not adapt give null and are dropped; with an empty selection or no
		// adaptable element nothing is delivered and null is still returned.
		HandlerUtil//
				.getCurrentStructuredSelection(event).stream()//
				.map(o -> Adapters.adapt(o, VcsContent.class))//
				.filter(Objects::nonNull)//
				.findFirst()//
				.ifPresent(c -> deliver(c, HandlerUtil.getActiveShell(event)));
		return null;
	}

	private void deliver(VcsContent content, Shell shell) {
		ProgressMonitorDialog progressMonitorDialog = new ProgressMonitorDialog(shell);
		DeliveredStorage storage = PlatformUI.getWorkbench().getService(DeliveredStorage.class);
		try {
			// True forks the task onto a worker thread; false gives the dialog no cancel button,
			// so an InterruptedException is not expected and is ignored below.
			progressMonitorDialog.run(true, false, new DeliveryTask(content, shell, storage));
		} catch (InterruptedException e1) {
			// ignored
		} catch (InvocationTargetException e) {
			// The wrapped failure is turned into a status and shown to the user instead of being
			// rethrown as an ExecutionException.
			StatusManager//
					.getManager()//
					.handle(//
							new CoreExceptionAdapter(getClass()).apply(e).getStatus(), //
							StatusManager.SHOW //
					);
		}
	}

	private static Optional<VcsContent> findVcsContent(ExecutionEvent event) {
		return HandlerUtil//
				.getCurrentStructuredSelection(event).stream()//
				.map(o -> Adapters.adapt(o, VcsContent.class))//
				.filter(Objects::nonNull)//
				.findFirst();
	}

	/**
	 * Carries the content, storage and shell into the worker thread; the constructor rejects null
	 * for each of them.
	 */
	static final class DeliveryTask implements IRunnableWithProgress {

		private final VcsContent content;
		private final DeliveredStorage storage;
		private final Shell shell;

		public DeliveryTask(VcsContent content, Shell shell, DeliveredStorage storage) {
			this.content = Objects.requireNonNull(content);
			this.storage = Objects.requireNonNull(storage);
			this.shell = Objects.requireNonNull(shell);
		}

		@Override
		public final void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
			Optional<ExternalContent> delivered = storage.delivered(content, new DeliveryQuestionSupplier(shell),
					monitor);
			// An empty result means there is no delivered content, so no project is prepared and
			// the dialog simply closes.
			if (delivered.isEmpty()) {
				return;
			}
			ExternalProjectMaterialization materialization = PlatformUI.getWorkbench()
					.getService(ExternalProjectMaterialization.class);
			ICoreRunnable prepare = materialization.prepare(delivered.get());
			IWorkspace ws = PlatformUI.getWorkbench().getService(IWorkspace.class);
			try {
				// Runs the prepared step as one workspace operation under the dialog's monitor;
				// its CoreException is wrapped so that ProgressMonitorDialog hands it back to
				// deliver.
				ws.run(prepare, monitor);
			} catch (CoreException e) {
				throw new InvocationTargetException(e, Messages.DeliverVcsContentHandler_e_content_delivery);
			}

		}

	}

}
