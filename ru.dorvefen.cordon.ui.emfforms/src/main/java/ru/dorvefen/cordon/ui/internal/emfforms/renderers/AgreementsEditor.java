/*
 * Shows a license plan's agreements in a two-column table with add, remove, move-up and move-down
 * buttons, and writes each change into the plan as commands on the license registry's editing
 * domain. install must run before reflect, because reflect uses the viewer that install creates.
 * The viewer input is a mutable list of resolved Agreement objects, while the plan holds agreement
 * identifiers. Each action first edits that list in place, then runs a command on the plan's
 * agreements feature, then calls refresh. Each button carries a predicate on the selected index
 * that decides whether it is enabled.
 */
package ru.dorvefen.cordon.ui.internal.emfforms.renderers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.command.CommandWrapper;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.MoveCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.passage.lic.agreements.AgreementDescriptor;
import org.eclipse.passage.lic.agreements.model.api.Agreement;
import org.eclipse.passage.lic.agreements.model.meta.AgreementsPackage;
import org.eclipse.passage.lic.licenses.model.api.LicensePlan;
import org.eclipse.passage.lic.licenses.model.meta.LicensesPackage;
import org.eclipse.passage.loc.internal.agreements.AgreementRegistry;
import org.eclipse.passage.loc.internal.equinox.BaseDomainRegistry;
import org.eclipse.passage.loc.internal.licenses.LicenseRegistry;
import org.eclipse.passage.loc.workbench.LocWokbench;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Widget;

import ru.dorvefen.cordon.jface.CordonJfacePlugin;
import ru.dorvefen.cordon.ui.emfforms.CordonFormsImages;
import ru.dorvefen.cordon.ui.internal.emfforms.CordonFormsPlugin;

final class AgreementsEditor {

	private final AgreementRegistry agreements;
	private final LicenseRegistry licenses;
	/**
	 * Buttons in creation order; each stores its enablement predicate as widget data, which
	 * updateTools reads back.
	 */
	private final List<Button> tools = new ArrayList<>();

	private TableViewer viewer;
	/**
	 * Set by reflect; the add, remove and move commands all target this plan, so it must be set
	 * before any button is pressed.
	 */
	private LicensePlan plan;

	public AgreementsEditor(AgreementRegistry agreements, LicenseRegistry licenses) {
		this.agreements = agreements;
		this.licenses = licenses;
	}

	void reflect(LicensePlan plan) {
		this.plan = plan;
		// The resolved list is copied into an ArrayList because the stream's toList result cannot
		// be modified, and the button actions change this input in place.
		viewer.setInput(new ArrayList<>(this.resolved(plan.getAgreements())));
		this.refresh();
	}

	AgreementsEditor install(Composite parent) {
		Composite owner = owner(parent);
		installToolBar(owner);
		installViewer(owner);
		// Runs with an empty selection, giving index -1, so only Add starts enabled.
		updateTools();
		return this;
	}

	private void installToolBar(Composite owner) {
		Composite toolbar = toolbar(owner);
		installTool(toolbar, CordonFormsImages.add, "Add Agreement", this::add, i -> true); //$NON-NLS-1$
		// With three rows and index 2 selected, Remove and Up are enabled, and Down tests 2 < 2,
		// so it is disabled.
		installTool(toolbar, CordonFormsImages.remove, "Remove Agreement", this::remove, i -> i >= 0); //$NON-NLS-1$
		installTool(toolbar, CordonFormsImages.up, "Move Up", this::up, i -> i > 0); //$NON-NLS-1$
		installTool(toolbar, CordonFormsImages.down, "Move down", this::down, //$NON-NLS-1$
				i -> i >= 0 && i < input().size() - 1);
		// The filler label takes the spare width of the toolbar row after the buttons.
		new Label(toolbar, SWT.NONE).setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
	}

	Control control() {
		return viewer.getTable();
	}

	Widget widget() {
		return viewer.getTable();
	}

	private void installTool(Composite toolbar, String image, String tooltip, Consumer<SelectionEvent> action,
			Predicate<Integer> enable) {
		Button tool = new Button(toolbar, SWT.PUSH);
		// The icon comes from the activator's registry, so that bundle must already have started.
		tool.setImage(CordonFormsPlugin.instance().images().get(image));
		tool.setToolTipText(tooltip);
		tool.addSelectionListener(SelectionListener.widgetSelectedAdapter(action));
		// updateTools casts this data back to a Predicate, so every button in tools must carry
		// one.
		tool.setData(enable);
		tools.add(tool);
	}

	private void installViewer(Composite parent) {
		viewer = new TableViewer(parent,
				SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.BORDER);
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		this.installColumns();
		Table table = viewer.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		// Each selection change recomputes which buttons are enabled.
		viewer.addSelectionChangedListener(this::updateTools);

	}

	private Composite owner(Composite parent) {
		Composite owner = new Composite(parent, SWT.NONE);
		owner.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		owner.setLayout(new GridLayout());
		return owner;
	}

	private Composite toolbar(Composite parent) {
		Composite toolbar = new Composite(parent, SWT.NONE);
		toolbar.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		toolbar.setLayout(new GridLayout(6, false));
		return toolbar;
	}

	private void installColumns() {
		TableViewerColumn name = new TableViewerColumn(viewer, SWT.NONE);
		name.getColumn().setWidth(300);
		name.getColumn().setText("Name"); //$NON-NLS-1$
		name.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public Image getImage(Object element) {
				return CordonJfacePlugin.instance().images().get("agreement"); //$NON-NLS-1$
			}

			@Override
			public String getText(Object element) {
				Agreement agreement = (Agreement) element;
				return agreement.getName();
			}
		});
		TableViewerColumn file = new TableViewerColumn(viewer, SWT.NONE);
		file.getColumn().setWidth(250);
		file.getColumn().setText("File"); //$NON-NLS-1$
		file.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				Agreement agreement = (Agreement) element;
				return agreement.getFile();
			}
		});
	}

	private void updateTools() {
		this.updateTools(viewer.getStructuredSelection());
	}

	private void updateTools(SelectionChangedEvent event) {
		this.updateTools(event.getStructuredSelection());
	}

	private void updateTools(IStructuredSelection selection) {
		int selected = this.selected(selection);
		// Every predicate is tested against the same index of the first selected row.
		tools.forEach(tool -> tool.setEnabled(((Predicate<Integer>) tool.getData()).test(selected)));
	}

	/**
	 * Gives the position of the first selected agreement in the input list, or -1 when nothing is
	 * selected; with several rows selected, only the first one counts.
	 */
	private int selected(IStructuredSelection selection) {
		int selected = -1;
		if (!selection.isEmpty()) {
			selected = input().indexOf(selection.getFirstElement());
		}
		return selected;
	}

	private List<Agreement> input() {
		@SuppressWarnings("unchecked")
		List<Agreement> original = (List<Agreement>) viewer.getInput();
		// Before reflect sets an input, an empty list keeps selection checks and refs working.
		// That list cannot be modified, so the edit actions need reflect to have run.
		return original == null ? Collections.emptyList() : original;
	}

	private List<Agreement> resolved(List<String> ids) {
		// Each identifier is looked up in the agreement registry, and the result is cast to
		// Agreement.
		return ids.stream().map(agreements::agreement).map(Agreement.class::cast).toList();
	}

	private void refresh() {
		// The table data holds the current identifiers in the same order as the rows.
		viewer.getTable().setData(this.refs());
		viewer.refresh();
		this.updateTools();
	}

	private void add(SelectionEvent e) {
		Optional<AgreementDescriptor> more = more();
		if (more.isEmpty()) {
			return;
		}
		Agreement agreement = (Agreement) more.get();
		// The local list and the plan both gain the new agreement at the end, so their orders stay
		// the same.
		input().add(agreement);
		add(agreement.getIdentifier());
		refresh();
	}

	private List<String> refs() {
		return input().stream().map(Agreement::getIdentifier).toList();
	}

	private Optional<AgreementDescriptor> more() {
		// A null result from the dialog becomes an empty Optional, and add then does nothing.
		return Optional.ofNullable(LocWokbench.selectClassifier(
				Display.getDefault().getActiveShell(), AgreementsPackage.eINSTANCE.getAgreement().getName(),
				"Select Licensing Agreement", this.available(), null, AgreementDescriptor.class)); //$NON-NLS-1$
	}

	private Collection<AgreementDescriptor> available() {
		Collection<AgreementDescriptor> available = new ArrayList<>(agreements.agreements());
		// Agreements already shown are removed, so the dialog offers only those not yet in the
		// plan. This relies on equals between the registry descriptors and the resolved
		// agreements.
		available.removeAll(input());
		return available;
	}

	private void remove(SelectionEvent e) {
		IStructuredSelection selection = viewer.getStructuredSelection();
		if (selection.isEmpty()) {
			return;
		}
		Agreement agreement = (Agreement) selection.getFirstElement();
		// The agreement is removed from the list by object and from the plan by its identifier.
		input().remove(agreement);
		this.remove(agreement.getIdentifier());
		this.refresh();
	}

	private void up(SelectionEvent e) {
		reorder(e, i -> i - 1);
	}

	private void down(SelectionEvent e) {
		reorder(e, i -> i + 1);
	}

	/**
	 * Moves the first selected agreement one step. For example, with index 2 selected, Up removes
	 * it from position 2 and inserts it at 1, and the move command is issued from 2 to 1 so the
	 * plan's order follows. The button predicates keep the target index inside the list.
	 */
	private void reorder(SelectionEvent e, UnaryOperator<Integer> next) {
		IStructuredSelection selection = viewer.getStructuredSelection();
		if (selection.isEmpty()) {
			return;
		}
		Agreement agreement = (Agreement) selection.getFirstElement();
		int current = this.selected(viewer.getStructuredSelection());
		int future = next.apply(current);
		List<Agreement> input = input();
		// current is an int, so this is removal by position, not by object.
		input.remove(current);
		input.add(future, agreement);
		move(current, future);
		refresh();
	}

	private void move(int current, int future) {
		EditingDomain domain = domain();
		// The command is wrapped so that the plan is reported as the affected object.
		domain.getCommandStack().execute(affectingPlan(MoveCommand.create(domain, plan,
				LicensesPackage.eINSTANCE.getLicensePlan_Agreements(), current, future)));
	}

	private void add(String agreement) {
		EditingDomain domain = domain();
		// AddCommand without an index appends the identifier at the end of the plan's agreements.
		domain.getCommandStack().execute(affectingPlan(AddCommand.create(domain, plan,
				LicensesPackage.eINSTANCE.getLicensePlan_Agreements(), agreement)));
	}

	/**
	 * Add and move report the identifier Strings they place as affected, which lie in no resource;
	 * the plan is reported instead, so its resource counts as changed, as it does after a remove.
	 */
	private Command affectingPlan(Command command) {
		// The plan is captured once, when the wrapper is built.
		Collection<LicensePlan> affected = List.of(plan);
		return new CommandWrapper(command) {
			@Override
			public Collection<?> getAffectedObjects() {
				return affected;
			}
		};
	}

	private void remove(String agreement) {
		EditingDomain domain = domain();
		CommandStack commandStack = domain.getCommandStack();
		System.out.println("LicPlan.agreements remove on "+commandStack);
		// Removes the identifier string from the plan's agreements as a command on the domain's
		// stack.
		commandStack.execute(RemoveCommand.create(domain, plan,
				LicensesPackage.eINSTANCE.getLicensePlan_Agreements(), agreement));
	}

	@SuppressWarnings("rawtypes")
	private EditingDomain domain() {
		// The editing domain comes from the license registry, which must be a BaseDomainRegistry
		// or the cast throws.
		return ((BaseDomainRegistry) this.licenses).getEditingDomain();
	}

}
