// Stand-in for the org.eclipse.passage operator packages.
package org.eclipse.passage.loc.internal.api.workspace;

import org.eclipse.emf.ecore.EObject;

/**
 * The agreement models and the agreements' text files.
 */
public interface Agreements extends KnownResources {

	public static final ResourceType xmi = () -> "agreements_xmi"; //$NON-NLS-1$
	public static final ResourceType text = () -> "text"; //$NON-NLS-1$

	/**
	 * The text file of the given name that belongs to the agreement.
	 */
	ResourceHandle located(String file, EObject agreement);

	boolean exists(String file, EObject agreement);

}
