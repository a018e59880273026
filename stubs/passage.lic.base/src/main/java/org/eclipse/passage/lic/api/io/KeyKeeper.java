// Stand-in for the org.eclipse.passage licensing api.
package org.eclipse.passage.lic.api.io;

import java.io.InputStream;

import org.eclipse.passage.lic.api.LicensingException;

/**
 * Keeps the public key of one product: content encoded for the product is decoded with it.
 */
public interface KeyKeeper {

	/**
	 * A fresh stream of the product's public key; the caller closes it.
	 */
	InputStream productPublicKey() throws LicensingException;

}
