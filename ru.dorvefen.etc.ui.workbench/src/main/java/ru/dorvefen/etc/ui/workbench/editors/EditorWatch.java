/*
 * Passes workbench editor references to one consumer: every editor already open when attach runs,
 * and each editor opened afterwards. attach adds one shared part listener to each existing window,
 * then adds a window listener that gives later windows the same part listener, and then sweeps
 * every window, page and editor. detach removes the window listener and then the part listener
 * from each current window. The listeners are single field instances, so removal hands the
 * workbench the same objects that were added.
 */
package ru.dorvefen.etc.ui.workbench.editors;

import java.util.Arrays;
import java.util.Objects;
import java.util.function.Consumer;

import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.IWorkbenchWindow;

public final class EditorWatch {

	/**
	 * Receives each editor reference. It is required non-null, so a missing consumer fails at
	 * construction rather than on the first event.
	 */
	private final Consumer<IEditorReference> process;

	public EditorWatch(Consumer<IEditorReference> consumer) {
		this.process = Objects.requireNonNull(consumer);
	}

	/**
	 * Listeners are registered before the sweep, so an editor opened after that point is still
	 * reported through partOpened.
	 */
	public final void attach(IWorkbench workbench) {
		Arrays.stream(workbench.getWorkbenchWindows())
				.map(IWorkbenchWindow::getPartService)
				.forEach(s -> s.addPartListener(parts));
		workbench.addWindowListener(windows);
		process(workbench);

	}

	/**
	 * The window listener goes first, so a window that opens during detach does not get a fresh
	 * part listener that is never removed.
	 */
	public final void detach(IWorkbench workbench) {
		workbench.removeWindowListener(windows);
		Arrays.stream(workbench.getWorkbenchWindows())
				.map(IWorkbenchWindow::getPartService)
				.forEach(s -> s.removePartListener(parts));
	}

	private void process(IWorkbench workbench) {
		for (IWorkbenchWindow window : workbench.getWorkbenchWindows()) {
			for (IWorkbenchPage page : window.getPages()) {
				for (IEditorReference reference : page.getEditorReferences()) {
					process(reference);
				}
			}
		}
	}

	/**
	 * Both the initial sweep and the part listener report editors through this method.
	 */
	final void process(IEditorReference reference) {
		process.accept(reference);
	}

	/**
	 * Keeps the part listener on windows that open or close after attach; activation changes are
	 * ignored.
	 */
	private IWindowListener windows = new IWindowListener() {

		@Override
		public final void windowActivated(IWorkbenchWindow window) {
		}

		@Override
		public final void windowDeactivated(IWorkbenchWindow window) {
		}

		@Override
		public final void windowOpened(IWorkbenchWindow window) {
			window.getPartService().addPartListener(parts);
		}

		@Override
		public final void windowClosed(IWorkbenchWindow window) {
			window.getPartService().removePartListener(parts);
		}
	};

	/**
	 * Reports only openings, and only those of editors; view references and all other part events
	 * are ignored.
	 */
	IPartListener2 parts = new IPartListener2() {

		@Override
		public final void partActivated(IWorkbenchPartReference partRef) {
		}

		@Override
		public final void partBroughtToTop(IWorkbenchPartReference partRef) {
		}

		@Override
		public final void partOpened(IWorkbenchPartReference partRef) {
			if (partRef instanceof IEditorReference er) {
				process(er);
			}
		}

		@Override
		public final void partHidden(IWorkbenchPartReference partRef) {
		}

		@Override
		public final void partVisible(IWorkbenchPartReference partRef) {
		}

		@Override
		public final void partInputChanged(IWorkbenchPartReference partRef) {
		}

		@Override
		public final void partClosed(IWorkbenchPartReference partRef) {
		}

		@Override
		public final void partDeactivated(IWorkbenchPartReference partRef) {
		}

	};

}
