// Stand-in for the org.eclipse.passage operator packages.
package org.eclipse.passage.loc.internal.api.workspace;

import org.eclipse.emf.common.util.URI;
import org.eclipse.passage.lic.api.LicensingException;

/**
 * A file of the operator workspace, existing or yet to be written.
 */
public interface ResourceHandle {

	ResourceType type();

	/**
	 * The URI EMF knows the file by (platform:/resource/...).
	 */
	URI uri();

	byte[] content() throws LicensingException;

	/**
	 * Creates the file with its missing folders, or replaces its content.
	 */
	void write(byte[] content) throws LicensingException;

}
