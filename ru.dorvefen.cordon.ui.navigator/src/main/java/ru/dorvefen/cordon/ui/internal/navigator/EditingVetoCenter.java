/*
 * Combines every bound IFileEditingVeto service into one EditingVeto: OSGi binds and unbinds the
 * services in a shared list, and canEdit allows editing unless at least one service prohibits the
 * file.
 */
package ru.dorvefen.cordon.ui.internal.navigator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;
import org.osgi.service.component.annotations.ReferenceCardinality;

import ru.dorvefen.cordon.core.workspace.IFileEditingVeto;

@Component
public final class EditingVetoCenter implements EditingVeto {

	private final List<IFileEditingVeto> services;

	public EditingVetoCenter() {
		services = new ArrayList<>();
	}

	@Reference(cardinality = ReferenceCardinality.MULTIPLE)
	public void bindVeto(IFileEditingVeto service) {
		services.add(service);
	}

	public void unbindVeto(IFileEditingVeto service) {
		services.remove(service);
	}

	@Override
	public boolean canEdit(IFile file) {
		// With no services bound, anyMatch is false, so every file counts as editable.
		return !services.stream().anyMatch(service -> service.editingProhibited(file));
	}

}
