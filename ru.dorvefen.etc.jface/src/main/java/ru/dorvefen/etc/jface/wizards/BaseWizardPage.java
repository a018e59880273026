/*
 * A wizard page bound to a shared State that validates itself and shows the result. It subscribes
 * to the state on construction. When a property the page is interested in changes, it runs update
 * on the UI thread through syncExec, which blocks the notifying thread until update finishes.
 * Widgets registered with checkOnChange call update directly from their own listeners. display
 * pushes a status to the dialog prompt, to page completeness and to registered participants. After
 * discard the page stops listening and always reports itself complete.
 */
package ru.dorvefen.etc.jface.wizards;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ICheckable;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

import ru.dorvefen.etc.equinox.common.State;
import ru.dorvefen.etc.equinox.common.checks.CheckResult;
import ru.dorvefen.etc.equinox.common.checks.Interested;
import ru.dorvefen.etc.jface.dialogs.DialogPagePrompt;
import ru.dorvefen.etc.lang.function.CachingSupplier;

public abstract class BaseWizardPage<S extends State> extends WizardPage implements State.Listener, DynamicWizardPage {

	private final S state;
	/**
	 * Written by discard and read by isPageComplete.
	 */
	private final AtomicBoolean discarded;
	/**
	 * Wraps checks(); createControl and checkPage read its CheckResult and take the IStatus from
	 * it.
	 */
	private final CachingSupplier<CheckResult> validation;
	private final DialogPagePrompt prompt;
	private final List<Interested> interested;

	protected BaseWizardPage(String title, S state) {
		super(title);
		this.discarded = new AtomicBoolean(false);
		this.interested = new ArrayList<>();
		this.state = Objects.requireNonNull(state);
		// The page is subscribed before subclass constructors finish, so changed() may run early.
		// It guards against a missing container for that reason.
		this.state.subscribe(this);
		this.validation = new CachingSupplier<>(this::checks);
		this.prompt = new DialogPagePrompt(this, this::prompt);
	}

	public final S state() {
		return state;
	}

	protected abstract CheckResult checks();

	protected abstract String prompt();

	@Override
	public final void createControl(Composite parent) {
		// Dialog units must be initialized before subclasses lay out content that converts them.
		initializeDialogUnits(parent);
		Composite client = new Composite(parent, SWT.NONE);
		GridLayoutFactory.swtDefaults()
				.applyTo(client);
		createPageContent(client);
		Dialog.applyDialogFont(client);
		setControl(client);
		// Runs after setControl so the page control already exists.
		setupUserAssitance();
		IStatus result = validation.get()
				.get();
		// With IStatus severities OK 0, INFO 1, WARNING 2, ERROR 4 and CANCEL 8, a warning still
		// completes the page, while ERROR and CANCEL do not. The prompt is not shown until display
		// runs.
		setPageComplete(result.getSeverity() < IStatus.ERROR);
	}

	protected abstract void createPageContent(Composite parent);

	protected abstract void setupUserAssitance();

	public final void display(IStatus status) {
		prompt.accept(status);
		setPageComplete(status.getSeverity() < IStatus.ERROR);
		// Participants are notified in registration order, after the prompt and completeness are
		// updated.
		interested.forEach(interest -> interest.accept(status));
	}

	protected final void participate(Interested interested) {
		// Duplicates are kept, so registering the same participant twice notifies it twice.
		this.interested.add(interested);
	}

	public final void checkOnChange(Button widget, State.Property property) {
		// Widget listeners call update directly on the UI thread and skip the interested filter.
		widget.addSelectionListener(SelectionListener.widgetSelectedAdapter(event -> update(property)));
	}

	public final void checkOnChange(Text widget, State.Property property) {
		widget.addModifyListener(event -> update(property));
	}

	public final void checkOnChange(Viewer widget, State.Property property) {
		widget.addSelectionChangedListener(event -> update(property));
	}

	public final void checkOnChange(ICheckable widget, State.Property property) {
		widget.addCheckStateListener(event -> update(property));
	}

	public final void checkPage() {
		display(validation.get().get());
	}

	@Override
	public final boolean canFlipToNextPage() {
		// The last page never enables Next, and neither does an incomplete page. No call to
		// getNextPage is made, because that call advances the flow.
		if (last()) {
			return false;
		}
		if (!isPageComplete()) {
			return false;
		}
		return true;
	}

	protected abstract boolean last();

	@Override
	public final void changed(State.Property property) {
		// Nothing happens before the page has a container, or when the property does not concern
		// this page.
		Optional.ofNullable(getContainer())
				.map(IWizardContainer::getShell)
				.map(Widget::getDisplay)
				.filter(display -> interested(property))
				.ifPresent(display -> update(display, property));
	}

	private void update(Display display, State.Property property) {
		display.syncExec(() -> update(property));
	}

	protected abstract void update(State.Property property);

	protected abstract boolean interested(State.Property property);

	@Override
	public final void discard() {
		discarded.set(true);
		// After unsubscribing, later state changes no longer reach this page.
		state.unsubscribe(this);
	}

	@Override
	public final boolean isPageComplete() {
		if (discarded.get()) {
			// A discarded page reports itself complete so it cannot keep the wizard from
			// finishing.
			return true;
		}
		return super.isPageComplete();
	}
}
