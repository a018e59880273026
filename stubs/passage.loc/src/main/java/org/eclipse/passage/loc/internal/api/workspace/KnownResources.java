// Stand-in for the org.eclipse.passage operator packages.
package org.eclipse.passage.loc.internal.api.workspace;

import java.util.List;

/**
 * The workspace files of one kind.
 */
public interface KnownResources {

	List<ResourceHandle> all();

	void memento(List<String> locations);

}
