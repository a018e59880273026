// Stand-in for the org.eclipse.passage operator packages.
package org.eclipse.passage.loc.internal.api.workspace;

/**
 * The users model files of the workspace.
 */
public interface Users extends KnownResources {

	public static final ResourceType xmi = () -> "users_xmi"; //$NON-NLS-1$

}
