// Stand-in for the org.eclipse.passage operator packages.
package org.eclipse.passage.loc.internal.api.workspace;

/**
 * The licence packs issued.
 */
public interface LicensePacks extends KnownResources {

	/**
	 * The folder of one pack issued for a product version.
	 */
	FolderHandle packResidence(String pack, String product, String version);

}
