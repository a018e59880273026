/*
 * A JFace wizard whose page order comes from a PageFlow built on a shared State, and whose Finish
 * runs a Finish job inside the wizard container. The constructor requires a non-null state, asks
 * the subclass for the flow and the finish job, then subscribes the flow to state changes. Both
 * hooks run before subclass field initializers, so they must not rely on subclass fields. Next
 * contributes the current page, returns the following one and advances the flow. Back is driven by
 * a Back-button listener that moves the flow backward. Finish contributes the current page, runs
 * the job and reports the outcome to the subclass hooks.
 */
package ru.dorvefen.etc.jface.wizards;

import java.lang.reflect.InvocationTargetException;
import java.util.Objects;
import java.util.Optional;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;

import ru.dorvefen.etc.equinox.common.State;
import ru.dorvefen.etc.jface.dialogs.ListenDialogButton;

public abstract class BaseWizard<S extends State> extends Wizard {

	private final S state;
	private final PageFlow<S> flow;
	private final Finish finish;
	/**
	 * Set before the job runs, and reset on failure or cancellation, so only a successful run
	 * blocks a repeat.
	 */
	private boolean over;

	public BaseWizard(S state) {
		this.over = false;
		this.state = Objects.requireNonNull(state);
		this.flow = defineFlow();
		this.finish = defineFinish();
		state.subscribe(flow);
	}

	public final S state() {
		return state;
	}

	@Override
	public final void addPages() {
		// Reading the current page forces the flow's chain to be built; the returned value itself
		// is ignored.
		flow.current();
	}

	protected abstract PageFlow<S> defineFlow();

	protected abstract Finish defineFinish();

	@Override
	public final void createPageControls(Composite pageContainer) {
		super.createPageControls(pageContainer);
		// The Back listener is installed only when the container is a Dialog; otherwise nothing
		// here calls moveBack.
		Optional.of(getContainer())
				.filter(Dialog.class::isInstance)
				.map(Dialog.class::cast)
				.ifPresent(new ListenDialogButton(IDialogConstants.BACK_ID, event -> moveBack()));
	}

	@Override
	public final IWizardPage getNextPage(IWizardPage page) {
		// This call changes the flow, so only the Next action should reach it.
		// BaseWizardPage.canFlipToNextPage answers without calling it.
		contribute();
		DynamicWizardPage nextPage = flow.next().orElse(null);
		flow.moveForward();
		return nextPage;
	}

	private void contribute() {
		flow.current()
			.ifPresent(DynamicWizardPage::contribute);
	}

	@Override
	public final IWizardPage getPreviousPage(IWizardPage page) {
		// Only looks backward; the flow is moved by moveBack when Back is pressed.
		return flow.previous()
				.orElse(null);
	}

	void moveBack() {
		flow.moveBackward();
		getContainer().updateButtons();
	}

	@Override
	public final boolean performFinish() {
		// A second Finish press after success returns true without running the job again; a
		// failed or cancelled job can be finished again.
		if (over) {
			return true;
		}
		over = true;
		// Contributes the current page before the job runs; the flow throws if it has no current
		// page.
		flow.finish();
		IWizardContainer container = getContainer();
		try {
			container.run(finish.canFork(), finish.canCancel(), monitor -> finish.proceeed(monitor));
		} catch (InvocationTargetException e) {
			over = false;
			handleFailure(e);
			return false;
		} catch (InterruptedException e) {
			//operation was cancelled, thus not considered as failure
			over = false;
			return false;
		}
		handleSuccess();
		return true;
	}

	protected abstract void handleFailure(Throwable t);

	protected abstract void handleSuccess();

}
