/*
 * Tracks the project of the most recent workbench selection that adapts to a workspace resource,
 * and hands it out as the active project. One listener is attached to the selection service passed
 * to bundSelectionService. On each selection change it adapts the selected object, or the items of
 * a selected collection, to IResource and records the owning project in latest. Selections that
 * yield no project leave the previous value in place. So get returns the last project seen, or
 * empty until one has been seen.
 */
package ru.dorvefen.etc.ui.internal.workspace;

import java.util.Collection;
import java.util.Optional;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.e4.ui.workbench.modeling.ESelectionService;
import org.eclipse.e4.ui.workbench.modeling.ISelectionListener;
import org.osgi.service.component.annotations.Component;

import ru.dorvefen.etc.workspace.core.ActiveProject;

@Component
public final class ActiveProjectSupplier implements ActiveProject {

	private final ProjectSelectionListener listener = new ProjectSelectionListener();

	private ESelectionService service;
	Optional<IProject> latest = Optional.empty();

	public final void bundSelectionService(ESelectionService service) {
		this.service = service;
		this.service.addSelectionListener(listener);
	}

	public final void unbundSelectionService(ESelectionService service) {
		// Only the service currently held is detached; a call with a different instance is ignored
		// and leaves the listener registered.
		if (this.service != service) {
			return;
		}
		this.service.removeSelectionListener(listener);
		this.service = null;
	}

	@Override
	public final Optional<IProject> get() {
		return latest;
	}

	final class ProjectSelectionListener implements ISelectionListener {

		@Override
		public final void selectionChanged(MPart part, Object selection) {
			//@formatter:off
			((selection instanceof Collection<?> multiple)
					? multiple.stream()
							.map(this::project)
							.filter(Optional::isPresent)
							.map(Optional::get)
							.findAny()
					: project(selection))
					.ifPresent(project -> latest = Optional.of(project));
			//@formatter:on
		}

		private Optional<IProject> find(Object selection) {
			if (selection instanceof Collection<?> items) {
				return find(items);
			}
			return project(selection);
		}

		private Optional<IProject> find(Collection<?> selection) {
			//@formatter:off
			return selection.stream()
					.map(this::project)
					.filter(Optional::isPresent)
					.map(Optional::get)
					.findAny();
			//@formatter:on
		}

		private Optional<IProject> project(Object item) {
			//@formatter:off
			return Optional.ofNullable(Adapters.adapt(item, IResource.class))
					.map(IResource::getProject); 
			//@formatter:on
		}

	}

}
