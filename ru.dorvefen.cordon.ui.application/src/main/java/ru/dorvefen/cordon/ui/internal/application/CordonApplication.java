/*
 * Implements the Equinox application entry point. start creates the display and blocks in the
 * workbench loop until the workbench ends. stop, called from outside, asks the running workbench
 * to close.
 */
package ru.dorvefen.cordon.ui.internal.application;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

/**
 * Runs the workbench with the Cordon advisor until it closes; a restart request is handed on to the
 * launcher.
 */
public final class CordonApplication implements IApplication {

	@Override
	public Object start(IApplicationContext context) throws Exception {
		Display display = PlatformUI.createDisplay();
		try {
			int code = PlatformUI.createAndRunWorkbench(display, new CordonWorkbenchAdvisor());
			// Only RETURN_RESTART maps to EXIT_RESTART; every other workbench return code ends as
			// EXIT_OK.
			return code == PlatformUI.RETURN_RESTART ? IApplication.EXIT_RESTART : IApplication.EXIT_OK;
		} finally {
			display.dispose();
		}
	}

	@Override
	public void stop() {
		if (!PlatformUI.isWorkbenchRunning()) {
			return;
		}
		IWorkbench workbench = PlatformUI.getWorkbench();
		Display display = workbench.getDisplay();
		// Closing must run on the UI thread. The disposed check covers a display torn down before
		// the runnable gets to run.
		display.syncExec(() -> {
			if (!display.isDisposed()) {
				workbench.close();
			}
		});
	}

}
