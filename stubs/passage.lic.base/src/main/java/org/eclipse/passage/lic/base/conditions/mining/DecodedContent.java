// Stand-in for the org.eclipse.passage licensing base.
package org.eclipse.passage.lic.base.conditions.mining;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.passage.lic.api.LicensingException;
import org.eclipse.passage.lic.api.io.KeyKeeper;
import org.eclipse.passage.lic.api.io.StreamCodec;

/**
 * The content of an encoded file, decoded with the product's public key.
 */
public final class DecodedContent {

	private final Path file;
	private final KeyKeeper keeper;
	private final StreamCodec codec;

	public DecodedContent(Path file, KeyKeeper keeper, StreamCodec codec) {
		this.file = file;
		this.keeper = keeper;
		this.codec = codec;
	}

	public byte[] get() throws LicensingException {
		try (InputStream input = Files.newInputStream(file); //
				InputStream key = keeper.productPublicKey(); //
				ByteArrayOutputStream output = new ByteArrayOutputStream()) {
			codec.decode(input, output, key);
			return output.toByteArray();
		} catch (IOException e) {
			throw new LicensingException(String.format("Failed to read %s", file), e); //$NON-NLS-1$
		}
	}

}
