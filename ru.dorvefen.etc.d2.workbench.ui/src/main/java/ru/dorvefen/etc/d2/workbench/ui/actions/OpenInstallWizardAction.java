/*
 * Action that opens the p2 install wizard, preselecting those items of a supplied selection that
 * adapt to installable units. The supplier is queried on each run, so the units reflect the
 * selection at that moment.
 */
package ru.dorvefen.etc.d2.workbench.ui.actions;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import org.eclipse.core.runtime.Adapters;
import org.eclipse.equinox.p2.metadata.IInstallableUnit;
import org.eclipse.equinox.p2.ui.ProvisioningUI;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

import ru.dorvefen.etc.d2.internal.workbench.ui.actions.Messages;

@SuppressWarnings("restriction")
public final class OpenInstallWizardAction extends Action {

	private final Supplier<IStructuredSelection> selection;

	/**
	 * With no supplier given, the selection is always empty and the wizard opens with no units.
	 */
	public OpenInstallWizardAction() {
		this(() -> StructuredSelection.EMPTY);
	}

	public OpenInstallWizardAction(Supplier<IStructuredSelection> selection) {
		this.selection = Objects.requireNonNull(selection);
		setText(Messages.OpenInstallWizardAction_text);
		setToolTipText(Messages.OpenInstallWizardAction_tooltip);
	}

	@Override
	public final void run() {
		List<IInstallableUnit> units = units();
		// An empty list is passed on as null, with no other wizard arguments.
		ProvisioningUI.getDefaultUI().openInstallWizard(units.isEmpty() ? null : units, null, null);
	}

	private List<IInstallableUnit> units() {
		// Items that do not adapt yield null and are dropped; a selection of three items where one
		// adapts gives a one-unit list.
		return Arrays.stream(selection.get().toArray())
				.map(u -> Adapters.adapt(u, IInstallableUnit.class)) //
				.filter(Objects::nonNull) //
				.toList();
	}
}
