// Stand-in for the org.eclipse.passage operator packages.
package org.eclipse.passage.loc.internal.equinox;

import java.util.List;
import java.util.Optional;

import org.eclipse.passage.lic.api.LicensedProduct;
import org.eclipse.passage.lic.api.inspection.RuntimeEnvironmentRegistry;
import org.eclipse.passage.lic.api.io.StreamCodec;
import org.eclipse.passage.lic.base.io.PgpStreamCodec;
import org.eclipse.passage.loc.internal.api.OperatorGear;
import org.eclipse.passage.loc.internal.api.workspace.OperatorWorkspace;

/**
 * The gear over the workspace at hand: one codec for every product, no runtime environments.
 */
final class WorkspaceOperatorGear implements OperatorGear {

	private final OperatorWorkspace workspace;

	WorkspaceOperatorGear(OperatorWorkspace workspace) {
		this.workspace = workspace;
	}

	@Override
	public OperatorWorkspace workspace() {
		return workspace;
	}

	@Override
	public Optional<StreamCodec> codec(LicensedProduct product) {
		return Optional.of(new PgpStreamCodec());
	}

	@Override
	public RuntimeEnvironmentRegistry environments() {
		return () -> List::of;
	}

}
