// Stand-in for the org.eclipse.passage operator packages.
package org.eclipse.passage.loc.internal.api.workspace;

/**
 * The licenses model files of the workspace.
 */
public interface Licenses extends KnownResources {

	public static final ResourceType xmi = () -> "licenses_xmi"; //$NON-NLS-1$

}
