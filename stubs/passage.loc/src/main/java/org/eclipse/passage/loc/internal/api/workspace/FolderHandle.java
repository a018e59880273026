// Stand-in for the org.eclipse.passage operator packages.
package org.eclipse.passage.loc.internal.api.workspace;

/**
 * A folder of the operator workspace.
 */
public interface FolderHandle {

	/**
	 * The folder's absolute file system path.
	 */
	String uri();

}
