// Stand-in for the org.eclipse.passage licensing api.
package org.eclipse.passage.lic.api;

/**
 * A product under licensing: its identifier and version.
 */
public interface LicensedProduct {

	String identifier();

	String version();

}
