/*
 * Drives a two-page BaseWizard inside a WizardDialog by firing selection events on its buttons. A
 * shared log records what the pages and the finish do. Each page logs its name when it
 * contributes, and the finish logs "proceeed" followed by the success or failure handler's entry.
 * The fail flag, set between presses, decides whether proceeed throws. NoServices fails on any
 * lookup, so a flow that asked for a service would fail the test.
 */
package ru.dorvefen.etc.jface.wizards;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.junit.jupiter.api.Test;

import ru.dorvefen.etc.equinox.common.Services;
import ru.dorvefen.etc.equinox.common.State;
import ru.dorvefen.etc.equinox.common.checks.CheckResult;

final class BaseWizardTest {

	/**
	 * Written by the pages, the finish and both handlers, which are inner classes and share it.
	 */
	private final List<String> log = new ArrayList<>();
	/**
	 * Read by proceeed when each Finish runs, so changing it between presses picks the outcome.
	 */
	private boolean fail;

	@Test
	void nextBackAndFinishFollowTheFlow() {
		Dialog dialog = new Dialog(new TwoPages(new State.Base(new NoServices()) {
		}));
		// Non-blocking open returns at once, leaving the dialog and its buttons in place for
		// press.
		dialog.setBlockOnOpen(false);
		dialog.open();
		assertEquals("one", dialog.getCurrentPage().getName());
		dialog.press(IDialogConstants.NEXT_ID);
		assertEquals("two", dialog.getCurrentPage().getName());
		dialog.press(IDialogConstants.BACK_ID);
		assertEquals("one", dialog.getCurrentPage().getName());
		dialog.press(IDialogConstants.NEXT_ID);
		dialog.press(IDialogConstants.FINISH_ID);
		// each Next contributes the page it leaves, Finish the last one
		assertEquals(List.of("one", "one", "two", "proceeed", "success"), log);
		// Back adds nothing, so the log has one "one" per Next, then "two" from Finish, then
		// "proceeed" and "success".
		assertEquals(Window.OK, dialog.getReturnCode());
	}

	@Test
	void finishRunsAgainAfterAFailure() {
		Dialog dialog = new Dialog(new TwoPages(new State.Base(new NoServices()) {
		}));
		dialog.setBlockOnOpen(false);
		dialog.open();
		dialog.press(IDialogConstants.NEXT_ID);
		fail = true;
		dialog.press(IDialogConstants.FINISH_ID);
		// After the failure the dialog is still on page two, so Finish can be pressed again.
		fail = false;
		dialog.press(IDialogConstants.FINISH_ID);
		// Each Finish contributes "two" and runs proceeed again. The first run throws and logs
		// "failure", and the second logs "success".
		assertEquals(List.of("one", "two", "proceeed", "failure", "two", "proceeed", "success"), log);
	}

	private static final class Dialog extends WizardDialog {

		Dialog(IWizard wizard) {
			super(null, wizard);
		}

		/**
		 * getButton only finds buttons that open has created, so press must come after open.
		 */
		void press(int id) {
			getButton(id).notifyListeners(SWT.Selection, new Event());
		}

	}

	private final class TwoPages extends BaseWizard<State> {

		TwoPages(State state) {
			super(state);
		}

		@Override
		protected PageFlow<State> defineFlow() {
			// A fixed order of two pages, both sharing the wizard's state.
			return new PageFlow.Static<>(this, List.of(new Page("one", state()), new Page("two", state())));
		}

		@Override
		protected Finish defineFinish() {
			return new Finish() {

				@Override
				public boolean canFork() {
					return false;
				}

				@Override
				public boolean canCancel() {
					return false;
				}

				@Override
				public void proceeed(IProgressMonitor monitor) throws InvocationTargetException {
					log.add("proceeed");
					if (fail) {
						// The wrapped IllegalStateException is expected to route to handleFailure
						// instead of handleSuccess.
						throw new InvocationTargetException(new IllegalStateException());
					}
				}
			};
		}

		@Override
		protected void handleFailure(Throwable t) {
			log.add("failure");
		}

		@Override
		protected void handleSuccess() {
			log.add("success");
		}

	}

	private final class Page extends BaseWizardPage<State> {

		Page(String name, State state) {
			super(name, state);
		}

		@Override
		public void contribute() {
			// Logging the name shows which page contributed at each step.
			log.add(getName());
		}

		@Override
		protected CheckResult checks() {
			// With an empty list there is no check for a page to fail.
			return new CheckResult(List.of());
		}

		@Override
		protected String prompt() {
			return getName();
		}

		@Override
		protected void createPageContent(Composite parent) {
			// empty page
		}

		@Override
		protected void setupUserAssitance() {
			// none
		}

		@Override
		protected boolean last() {
			// Only page two reports being last, and Finish is pressed from there.
			return "two".equals(getName());
		}

		@Override
		protected void update(State.Property property) {
			// nothing to update
		}

		@Override
		protected boolean interested(State.Property property) {
			// No property change reaches update.
			return false;
		}

	}

	private static final class NoServices implements Services {

		@Override
		public <S> S mandatory(Class<S> serviceClass) {
			// Any service lookup throws.
			throw new IllegalStateException();
		}

	}

}
