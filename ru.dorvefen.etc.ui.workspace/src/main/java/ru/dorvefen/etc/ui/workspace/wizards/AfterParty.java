/*
 * Runs after a project wizard finishes. If a configuration element was given, it updates the
 * perspective from that element. It then selects and reveals, in the active workbench window, each
 * created item that adapts to a resource. The state-based constructor keeps only the first
 * configuration element. It builds the created list from the workspace project handle named by the
 * state's project description.
 */
package ru.dorvefen.etc.ui.workspace.wizards;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

import ru.dorvefen.etc.workspace.core.operations.StateProjectCreate;

public final class AfterParty {

	private final Optional<IConfigurationElement> element;
	private final List<IAdaptable> created;

	public AfterParty(List<IConfigurationElement> elements, StateProjectCreate state) {
		this(elements.stream().findFirst(), //
				List.of(state.workspace().getRoot().getProject(state.projectDescription().getName())) //
		);
	}

	public AfterParty(Optional<IConfigurationElement> element, List<IAdaptable> created) {
		this.element = Objects.requireNonNull(element);
		// Copied, so later changes to the caller's list do not change what gets selected.
		this.created = new ArrayList<>(created);
	}

	public final void selectCreated() {
		// Without a configuration element the perspective is left as it is.
		element.ifPresent(e -> BasicNewProjectResourceWizard.updatePerspective(e));
		created.stream() //
				.map(c -> Adapters.adapt(c, IResource.class)) //
				.filter(Objects::nonNull) //
				.forEach(c -> BasicNewResourceWizard.selectAndReveal(c, PlatformUI.getWorkbench().getActiveWorkbenchWindow()));
	}
}
