/*
 * Reports a throwable through the workbench status manager. It shows and logs by default, or uses
 * the given style flags. The throwable is first turned into a CoreException, whose status is
 * handled.
 */
package ru.dorvefen.etc.ui.workbench;

import java.util.function.Consumer;

import org.eclipse.ui.statushandlers.StatusManager;

import ru.dorvefen.etc.equinox.common.CoreExceptionAdapter;

public final class HandleStatus implements Consumer<Throwable> {

	private final int style;

	public HandleStatus() {
		this(StatusManager.SHOW | StatusManager.LOG);
	}

	public HandleStatus(int style) {
		this.style = style;
	}

	@Override
	public final void accept(Throwable t) {
		StatusManager.getManager().handle(new CoreExceptionAdapter().apply(t).getStatus(), style);
	}
}
