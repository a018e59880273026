/*
 * Resolves services from the workbench, by default the running platform workbench.
 */
package ru.dorvefen.etc.ui.workbench;

import java.util.Objects;
import java.util.Optional;

import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

import ru.dorvefen.etc.equinox.common.Services;

public final class WorkbenchServices implements Services {

	private final IWorkbench workbench;

	public WorkbenchServices() {
		this(PlatformUI.getWorkbench());
	}

	public WorkbenchServices(IWorkbench workbench) {
		this.workbench = Objects.requireNonNull(workbench);
	}

	@Override
	public final <S> S mandatory(Class<S> clazz) {
		// A service the workbench does not provide surfaces as NoSuchElementException rather than
		// a null return.
		return Optional.ofNullable(workbench.getService(clazz)).get();
	}
}
