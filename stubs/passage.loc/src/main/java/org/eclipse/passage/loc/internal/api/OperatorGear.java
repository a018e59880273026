// Stand-in for the org.eclipse.passage operator packages.
package org.eclipse.passage.loc.internal.api;

import java.util.Optional;

import org.eclipse.passage.lic.api.Gear;
import org.eclipse.passage.lic.api.LicensedProduct;
import org.eclipse.passage.lic.api.io.StreamCodec;
import org.eclipse.passage.loc.internal.api.workspace.OperatorWorkspace;

/**
 * The licensing machinery of the operator: its workspace and the codec of each product.
 */
public interface OperatorGear extends Gear {

	OperatorWorkspace workspace();

	Optional<StreamCodec> codec(LicensedProduct product);

}
