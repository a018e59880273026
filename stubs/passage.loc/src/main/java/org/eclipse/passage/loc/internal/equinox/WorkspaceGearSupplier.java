// Stand-in for the org.eclipse.passage operator packages.
package org.eclipse.passage.loc.internal.equinox;

import org.eclipse.passage.loc.internal.api.OperatorGear;
import org.eclipse.passage.loc.internal.api.OperatorGearSupplier;
import org.eclipse.passage.loc.internal.api.workspace.OperatorWorkspace;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;

/**
 * Supplies the gear over the OperatorWorkspace service that the application registers.
 */
@Component(service = OperatorGearSupplier.class)
public final class WorkspaceGearSupplier implements OperatorGearSupplier {

	private OperatorWorkspace workspace;

	@Reference
	public void bindWorkspace(OperatorWorkspace service) {
		workspace = service;
	}

	public void unbindWorkspace(OperatorWorkspace service) {
		if (workspace == service) {
			workspace = null;
		}
	}

	@Override
	public OperatorGear gear() {
		return new WorkspaceOperatorGear(workspace);
	}

}
