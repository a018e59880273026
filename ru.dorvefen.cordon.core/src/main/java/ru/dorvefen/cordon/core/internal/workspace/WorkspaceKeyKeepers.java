/*
 * Maps a licensed product to a KeyKeeper that reads the product's public key bytes from the
 * operator workspace. The lookup is deferred: apply only builds a lambda. Each time the keeper is
 * asked for its stream, pub asks the operator gear for the workspace keys and reads the located
 * file anew.
 */
package ru.dorvefen.cordon.core.internal.workspace;

import java.io.ByteArrayInputStream;
import java.util.Optional;
import java.util.function.Function;

import org.eclipse.passage.lic.api.LicensedProduct;
import org.eclipse.passage.lic.api.LicensingException;
import org.eclipse.passage.lic.api.io.KeyKeeper;
import org.eclipse.passage.loc.internal.api.OperatorGear;
import org.eclipse.passage.loc.internal.api.workspace.ResourceHandle;
import org.eclipse.passage.loc.internal.equinox.OperatorGearAware;

/**
 * Keeps the public key of a product version as the operator workspace holds it: the .pub file beside
 * its keys.
 */
public final class WorkspaceKeyKeepers implements Function<LicensedProduct, KeyKeeper> {

	@Override
	public KeyKeeper apply(LicensedProduct product) {
		// A missing or unreadable file surfaces as a LicensingException from pub or content when
		// the stream is requested, not when apply runs.
		return () -> new ByteArrayInputStream(pub(product).content());
	}

	private ResourceHandle pub(LicensedProduct product) throws LicensingException {
		return new OperatorGearAware()
				.withGear(gear -> Optional.of(((OperatorGear) gear).workspace().keys()
						.locatedPub(product.identifier(), product.version())))
				.get();
	}

}
