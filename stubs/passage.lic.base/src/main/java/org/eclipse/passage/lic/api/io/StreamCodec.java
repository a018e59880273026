// Stand-in for the org.eclipse.passage licensing api.
package org.eclipse.passage.lic.api.io;

import java.io.InputStream;
import java.io.OutputStream;

import org.eclipse.passage.lic.api.LicensingException;

/**
 * Encodes content with a private key, so that only the pair's public key decodes it. The streams
 * given are neither closed nor reset.
 */
public interface StreamCodec {

	/**
	 * Writes a pair of keys for the given user: the private one is protected by the password.
	 */
	void createKeyPair(OutputStream publicKey, OutputStream privateKey, String username, String password)
			throws LicensingException;

	/**
	 * Encodes the input with the private key, unlocked by the password, to the output.
	 */
	void encode(InputStream input, OutputStream output, InputStream privateKey, String username, String password)
			throws LicensingException;

	/**
	 * Writes the content of the encoded input to the output, when the public key attests it; else
	 * fails with nothing written.
	 */
	void decode(InputStream input, OutputStream output, InputStream publicKey) throws LicensingException;

}
