/*
 * Forwards every progress call to a wrapped monitor and, after most of them, dispatches one
 * pending event of the given display. A UI thread doing the work can then keep repainting and
 * react to input such as a cancel click. Callers must invoke it on the display's thread, because
 * readAndDispatch requires that.
 */
package ru.dorvefen.etc.jface.operations;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Display;

public final class DisplayProgressMonitor implements IProgressMonitor {

	private final Display display;
	private final IProgressMonitor original;

	public DisplayProgressMonitor(Display current, IProgressMonitor original) {
		this.display = current;
		this.original = original;
	}

	@Override
	public final void beginTask(String name, int totalWork) {
		original.beginTask(name, totalWork);
		display.readAndDispatch();
	}

	@Override
	public final void done() {
		// done and isCanceled only forward the call, without dispatching events.
		original.done();
	}

	@Override
	public final void internalWorked(double work) {
		original.internalWorked(work);
		display.readAndDispatch();
	}

	@Override
	public final boolean isCanceled() {
		return original.isCanceled();
	}

	@Override
	public final void setCanceled(boolean value) {
		original.setCanceled(value);
		display.readAndDispatch();
	}

	@Override
	public final void setTaskName(String name) {
		original.setTaskName(name);
		display.readAndDispatch();
	}

	@Override
	public final void subTask(String name) {
		original.subTask(name);
		display.readAndDispatch();
	}

	@Override
	public final void worked(int work) {
		original.worked(work);
		display.readAndDispatch();
	}

}
