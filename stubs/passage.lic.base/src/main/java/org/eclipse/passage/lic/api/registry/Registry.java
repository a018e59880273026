// Stand-in for the org.eclipse.passage licensing api.
package org.eclipse.passage.lic.api.registry;

import java.util.Collection;

/**
 * Services of one kind, each with its own id.
 */
public interface Registry<I, S extends Service<I>> {

	Collection<S> services();

}
