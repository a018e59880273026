// Stand-in for the org.eclipse.passage licensing api.
package org.eclipse.passage.lic.api.registry;

/**
 * A service known to a registry by its id.
 */
public interface Service<I> {

	I id();

}
