// Stand-in for the org.eclipse.passage operator packages.
package org.eclipse.passage.loc.internal.api;

/**
 * Hands out the operator gear; an OSGi service.
 */
public interface OperatorGearSupplier {

	OperatorGear gear();

}
