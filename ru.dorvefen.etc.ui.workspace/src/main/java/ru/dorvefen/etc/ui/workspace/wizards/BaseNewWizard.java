/*
 * Base for wizards opened from the workbench New menu. The platform passes the configuration
 * element through setInitializationData and the workbench and selection through init. Each value
 * is stored in a list, and the readers take the first stored value or fall back to a default.
 * Subclasses supply the success and failure handlers.
 */
package ru.dorvefen.etc.ui.workspace.wizards;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

import ru.dorvefen.etc.equinox.common.State;
import ru.dorvefen.etc.jface.wizards.BaseWizard;

public abstract class BaseNewWizard<S extends State> extends BaseWizard<S> implements IExecutableExtension, INewWizard {

	private final List<IConfigurationElement> configurations = new ArrayList<>();
	private final List<IWorkbench> workbenches = new ArrayList<>();
	private final List<IStructuredSelection> selections = new ArrayList<>();

	public BaseNewWizard(S state) {
		super(state);
		// A progress monitor is requested because finish work such as CreateProjectFinish may run
		// forked.
		setNeedsProgressMonitor(true);
	}

	@Override
	public final void init(IWorkbench workbench, IStructuredSelection selection) {
		workbenches.add(workbench);
		selections.add(selection);
	}

	@Override
	public final void setInitializationData(IConfigurationElement configurationElement, String propertyName, Object data)
			throws CoreException {
		configurations.add(configurationElement);
	}

	protected final IStructuredSelection structuredSelection() {
		// Before init has run, an empty selection stands in.
		return selections.stream() //
				.findFirst() //
				.orElseGet(StructuredSelection::new);
	}

	public final IWorkbench workbench() {
		// Before init has run, the platform workbench is used.
		return workbenches.stream() //
				.findFirst() //
				.orElseGet(PlatformUI::getWorkbench);
	}

	protected final List<IConfigurationElement> configurationElements() {
		// Returns a copy, so callers cannot change the stored elements.
		return new ArrayList<>(configurations);
	}

	protected abstract void handleFailure(Throwable th);

	protected abstract void handleSuccess();
}
