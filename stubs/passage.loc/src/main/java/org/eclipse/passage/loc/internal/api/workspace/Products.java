// Stand-in for the org.eclipse.passage operator packages.
package org.eclipse.passage.loc.internal.api.workspace;

/**
 * The products model files of the workspace.
 */
public interface Products extends KnownResources {

	public static final ResourceType xmi = () -> "products_xmi"; //$NON-NLS-1$

}
