// Stand-in for the org.eclipse.passage licensing api.
package org.eclipse.passage.lic.api;

import org.eclipse.passage.lic.api.inspection.RuntimeEnvironmentRegistry;

/**
 * The licensing machinery at hand.
 */
public interface Gear {

	RuntimeEnvironmentRegistry environments();

}
