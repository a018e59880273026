// Stand-in for the org.eclipse.passage operator packages.
package org.eclipse.passage.loc.internal.products.core;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.passage.lic.api.LicensedProduct;
import org.eclipse.passage.lic.api.LicensingException;
import org.eclipse.passage.lic.internal.emf.EObjectFromBytes;
import org.eclipse.passage.lic.keys.model.api.KeyPair;
import org.eclipse.passage.loc.internal.api.OperatorGear;
import org.eclipse.passage.loc.internal.equinox.OperatorGearAware;

/**
 * The keys of a product version, as the operator workspace keeps them.
 */
public final class ProductKeys {

	private final LicensedProduct product;

	public ProductKeys(LicensedProduct product) {
		this.product = product;
	}

	/**
	 * The private key, locked by the product version's password; the caller closes the stream.
	 */
	public InputStream scrStream() throws LicensingException {
		byte[] content = new OperatorGearAware().withGear(gear -> Optional.of(((OperatorGear) gear).workspace()
				.keys().located(product.identifier(), product.version()))).get().content();
		String scr = new EObjectFromBytes<>(content, KeyPair.class, XMIResourceImpl::new).get().getScr();
		if (scr == null) {
			throw new LicensingException(String.format("No private key for %s", product)); //$NON-NLS-1$
		}
		return new ByteArrayInputStream(scr.getBytes(StandardCharsets.UTF_8));
	}

}
