// Stand-in for the org.eclipse.passage operator packages.
package org.eclipse.passage.loc.internal.api.workspace;

/**
 * The features model files of the workspace.
 */
public interface Features extends KnownResources {

	public static final ResourceType xmi = () -> "features_xmi"; //$NON-NLS-1$

}
