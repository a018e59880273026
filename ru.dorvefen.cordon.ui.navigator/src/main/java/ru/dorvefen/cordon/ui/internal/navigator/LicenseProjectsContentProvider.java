/*
 * Navigator content provider for licensing projects that places EMF resources under the workspace
 * folder holding their file and exposes a saveables provider through IAdaptable. The saveables
 * provider is built once in the constructor from the workbench CommandStackRadio service, a
 * composite save participant with four empty lists, and the licensing resource and container
 * representations.
 */
package ru.dorvefen.cordon.ui.internal.navigator;

import java.util.List;
import java.util.Optional;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.SaveablesProvider;

import ru.dorvefen.etc.emf.edit.command.CommandStackRadio;
import ru.dorvefen.etc.emf.edit.resource.CompositeSaveParticipant;
import ru.dorvefen.etc.emf.resource.EmfResourceToIFile;
import ru.dorvefen.etc.ui.navigator.viewers.BaseNavigatorContentProvider;
import ru.dorvefen.etc.ui.workspace.navigator.WorkspaceSaveablesProvider;

public final class LicenseProjectsContentProvider extends BaseNavigatorContentProvider implements IAdaptable {

	private final SaveablesProvider saveables;

	public LicenseProjectsContentProvider() {
		// The radio is looked up only once, here; later changes to the service are not seen by
		// this provider.
		CommandStackRadio radio = PlatformUI.getWorkbench().getService(CommandStackRadio.class);
		CompositeSaveParticipant participant = new CompositeSaveParticipant( //
				List.of(), //
				List.of(), //
				List.of(), //
				List.of() //
		);
		saveables = new WorkspaceSaveablesProvider( //
				radio, //
				participant, //
				new LicensingResourceRepresentation(), //
				new LicensingContainerRepresentation() //
		);
	}

	@Override
	public void restoreState(IMemento aMemento) {
		// NOP
	}

	@Override
	public void saveState(IMemento aMemento) {
		// NOP
	}

	@Override
	protected Object[] replaceChildren(Object root) {
		return nobody;
	}

	@Override
	protected boolean otherChildren(Object input) {
		return false;
	}

	@Override
	protected boolean anotherParent(Object input) {
		// Only EMF resources are rerouted to desiredParent.
		return input instanceof Resource;
	}

	@Override
	protected Optional<Object> desiredParent(Object input) {
		// A resource with no matching workspace file yields empty; otherwise the container of that
		// file, for example the folder that holds it, becomes the tree parent.
		return Optional.ofNullable(input)//
				.filter(Resource.class::isInstance)//
				.map(Resource.class::cast)//
				.map(EmfResourceToIFile::new)//
				.flatMap(EmfResourceToIFile::get)//
				.map(IResource::getParent);
	}

	@Override
	public <T> T getAdapter(Class<T> adapter) {
		// Views obtain the SaveablesProvider through this adapter, and the same instance is
		// returned on every request.
		if (adapter == SaveablesProvider.class) {
			return adapter.cast(saveables);
		}
		return Platform.getAdapterManager().getAdapter(this, adapter);
	}

}
