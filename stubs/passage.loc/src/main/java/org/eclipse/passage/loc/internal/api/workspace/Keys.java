// Stand-in for the org.eclipse.passage operator packages.
package org.eclipse.passage.loc.internal.api.workspace;

import java.util.Optional;

/**
 * The key files of product versions: a key pair model and the public key.
 */
public interface Keys extends KnownResources {

	public static final ResourceType xmi = () -> "keys_xmi"; //$NON-NLS-1$
	public static final ResourceType pub = () -> "pub"; //$NON-NLS-1$

	/**
	 * The file system path of the product version's key pair model, when it exists.
	 */
	Optional<String> existing(String product, String version);

	/**
	 * The product version's key pair model.
	 */
	ResourceHandle located(String product, String version);

	/**
	 * The product version's public key.
	 */
	ResourceHandle locatedPub(String product, String version);

}
