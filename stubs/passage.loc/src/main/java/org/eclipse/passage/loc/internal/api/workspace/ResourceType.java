// Stand-in for the org.eclipse.passage operator packages.
package org.eclipse.passage.loc.internal.api.workspace;

/**
 * A kind of workspace resource; its id is the file extension without the dot.
 */
public interface ResourceType {

	String id();

}
