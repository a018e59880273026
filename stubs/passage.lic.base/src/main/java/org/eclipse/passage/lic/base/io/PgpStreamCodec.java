// Stand-in for the org.eclipse.passage licensing base.
package org.eclipse.passage.lic.base.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Date;
import java.util.Iterator;

import org.bouncycastle.bcpg.ArmoredOutputStream;
import org.bouncycastle.bcpg.CompressionAlgorithmTags;
import org.bouncycastle.bcpg.HashAlgorithmTags;
import org.bouncycastle.bcpg.SymmetricKeyAlgorithmTags;
import org.bouncycastle.crypto.generators.RSAKeyPairGenerator;
import org.bouncycastle.crypto.params.RSAKeyGenerationParameters;
import org.bouncycastle.openpgp.PGPCompressedData;
import org.bouncycastle.openpgp.PGPCompressedDataGenerator;
import org.bouncycastle.openpgp.PGPException;
import org.bouncycastle.openpgp.PGPKeyPair;
import org.bouncycastle.openpgp.PGPLiteralData;
import org.bouncycastle.openpgp.PGPLiteralDataGenerator;
import org.bouncycastle.openpgp.PGPOnePassSignature;
import org.bouncycastle.openpgp.PGPOnePassSignatureList;
import org.bouncycastle.openpgp.PGPPrivateKey;
import org.bouncycastle.openpgp.PGPPublicKey;
import org.bouncycastle.openpgp.PGPPublicKeyRingCollection;
import org.bouncycastle.openpgp.PGPSecretKey;
import org.bouncycastle.openpgp.PGPSecretKeyRing;
import org.bouncycastle.openpgp.PGPSecretKeyRingCollection;
import org.bouncycastle.openpgp.PGPSignature;
import org.bouncycastle.openpgp.PGPSignatureGenerator;
import org.bouncycastle.openpgp.PGPSignatureList;
import org.bouncycastle.openpgp.PGPUtil;
import org.bouncycastle.openpgp.bc.BcPGPObjectFactory;
import org.bouncycastle.openpgp.operator.PGPDigestCalculator;
import org.bouncycastle.openpgp.operator.bc.BcKeyFingerprintCalculator;
import org.bouncycastle.openpgp.operator.bc.BcPBESecretKeyDecryptorBuilder;
import org.bouncycastle.openpgp.operator.bc.BcPBESecretKeyEncryptorBuilder;
import org.bouncycastle.openpgp.operator.bc.BcPGPContentSignerBuilder;
import org.bouncycastle.openpgp.operator.bc.BcPGPContentVerifierBuilderProvider;
import org.bouncycastle.openpgp.operator.bc.BcPGPDigestCalculatorProvider;
import org.bouncycastle.openpgp.operator.bc.BcPGPKeyPair;
import org.eclipse.passage.lic.api.LicensingException;
import org.eclipse.passage.lic.api.io.StreamCodec;

/**
 * OpenPGP signed data: the content, compressed, with a signature made by the private key (an
 * RSA key kept encrypted by the password). Decoding gives the content back only when the public
 * key verifies that signature. The content is signed, not hidden.
 */
public final class PgpStreamCodec implements StreamCodec {

	private static final int KEY_SIZE = 2048;

	@Override
	public void createKeyPair(OutputStream publicKey, OutputStream privateKey, String username, String password)
			throws LicensingException {
		RSAKeyPairGenerator generator = new RSAKeyPairGenerator();
		generator.init(new RSAKeyGenerationParameters(BigInteger.valueOf(0x10001), new SecureRandom(), KEY_SIZE, 80));
		try {
			PGPKeyPair pair = new BcPGPKeyPair(PGPPublicKey.RSA_GENERAL, generator.generateKeyPair(), new Date());
			PGPDigestCalculator sha1 = new BcPGPDigestCalculatorProvider().get(HashAlgorithmTags.SHA1);
			PGPSecretKey secret = new PGPSecretKey(PGPSignature.DEFAULT_CERTIFICATION, pair, username, sha1, null,
					null, new BcPGPContentSignerBuilder(PGPPublicKey.RSA_GENERAL, HashAlgorithmTags.SHA256),
					new BcPBESecretKeyEncryptorBuilder(SymmetricKeyAlgorithmTags.AES_256, sha1)
							.build(password.toCharArray()));
			try (ArmoredOutputStream armored = new ArmoredOutputStream(privateKey)) {
				secret.encode(armored);
			}
			try (ArmoredOutputStream armored = new ArmoredOutputStream(publicKey)) {
				secret.getPublicKey().encode(armored);
			}
		} catch (PGPException | IOException e) {
			throw new LicensingException(String.format("Failed to create keys for %s", username), e); //$NON-NLS-1$
		}
	}

	@Override
	public void encode(InputStream input, OutputStream output, InputStream privateKey, String username,
			String password) throws LicensingException {
		try {
			PGPSecretKey secret = signingKey(privateKey);
			PGPPrivateKey signer = secret.extractPrivateKey(
					new BcPBESecretKeyDecryptorBuilder(new BcPGPDigestCalculatorProvider())
							.build(password.toCharArray()));
			PGPSignatureGenerator signature = new PGPSignatureGenerator(
					new BcPGPContentSignerBuilder(secret.getPublicKey().getAlgorithm(), HashAlgorithmTags.SHA256));
			signature.init(PGPSignature.BINARY_DOCUMENT, signer);
			PGPCompressedDataGenerator compressor = new PGPCompressedDataGenerator(CompressionAlgorithmTags.ZIP);
			OutputStream compressed = compressor.open(output);
			signature.generateOnePassVersion(false).encode(compressed);
			PGPLiteralDataGenerator literal = new PGPLiteralDataGenerator();
			OutputStream content = literal.open(compressed, PGPLiteralData.BINARY, "", new Date(), new byte[4096]); //$NON-NLS-1$
			byte[] buffer = new byte[4096];
			for (int read = input.read(buffer); read >= 0; read = input.read(buffer)) {
				content.write(buffer, 0, read);
				signature.update(buffer, 0, read);
			}
			literal.close();
			signature.generate().encode(compressed);
			compressor.close();
		} catch (PGPException | IOException e) {
			throw new LicensingException(String.format("Failed to encode for %s", username), e); //$NON-NLS-1$
		}
	}

	@Override
	public void decode(InputStream input, OutputStream output, InputStream publicKey) throws LicensingException {
		try {
			BcPGPObjectFactory objects = new BcPGPObjectFactory(PGPUtil.getDecoderStream(input));
			Object next = objects.nextObject();
			if (next instanceof PGPCompressedData compressed) {
				objects = new BcPGPObjectFactory(compressed.getDataStream());
				next = objects.nextObject();
			}
			PGPOnePassSignature signature = expected(next, PGPOnePassSignatureList.class).get(0);
			PGPPublicKey key = new PGPPublicKeyRingCollection(PGPUtil.getDecoderStream(publicKey),
					new BcKeyFingerprintCalculator()).getPublicKey(signature.getKeyID());
			if (key == null) {
				throw new LicensingException("The content is signed with another key"); //$NON-NLS-1$
			}
			signature.init(new BcPGPContentVerifierBuilderProvider(), key);
			ByteArrayOutputStream content = new ByteArrayOutputStream();
			expected(objects.nextObject(), PGPLiteralData.class).getDataStream().transferTo(content);
			signature.update(content.toByteArray());
			if (!signature.verify(expected(objects.nextObject(), PGPSignatureList.class).get(0))) {
				throw new LicensingException("The content does not match its signature"); //$NON-NLS-1$
			}
			content.writeTo(output);
		} catch (PGPException | IOException e) {
			throw new LicensingException("Failed to decode", e); //$NON-NLS-1$
		}
	}

	private <T> T expected(Object next, Class<T> type) throws LicensingException {
		if (!type.isInstance(next)) {
			throw new LicensingException("The content is not signed data"); //$NON-NLS-1$
		}
		return type.cast(next);
	}

	private PGPSecretKey signingKey(InputStream privateKey) throws IOException, PGPException, LicensingException {
		PGPSecretKeyRingCollection rings = new PGPSecretKeyRingCollection(PGPUtil.getDecoderStream(privateKey),
				new BcKeyFingerprintCalculator());
		for (Iterator<PGPSecretKeyRing> ring = rings.getKeyRings(); ring.hasNext();) {
			for (Iterator<PGPSecretKey> key = ring.next().getSecretKeys(); key.hasNext();) {
				PGPSecretKey secret = key.next();
				if (secret.isSigningKey()) {
					return secret;
				}
			}
		}
		throw new LicensingException("No signing key found"); //$NON-NLS-1$
	}

}
