// Stand-in for the org.eclipse.passage operator packages.
package org.eclipse.passage.loc.internal.equinox;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.passage.lic.api.LicensedProduct;
import org.eclipse.passage.lic.api.LicensingException;
import org.eclipse.passage.lic.api.io.StreamCodec;
import org.eclipse.passage.lic.base.BaseLicensedProduct;
import org.eclipse.passage.lic.keys.model.api.KeyPair;
import org.eclipse.passage.lic.keys.model.api.ProductRef;
import org.eclipse.passage.lic.keys.model.meta.KeysFactory;
import org.eclipse.passage.lic.products.ProductVersionDescriptor;
import org.eclipse.passage.loc.internal.api.OperatorGear;
import org.eclipse.passage.loc.internal.api.OperatorGearSupplier;
import org.eclipse.passage.loc.internal.api.workspace.Keys;
import org.eclipse.passage.loc.internal.api.workspace.ResourceHandle;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;

/**
 * Keys and passwords of product versions.
 */
@Component(service = OperatorProductService.class)
public final class OperatorProductService {

	private static final String BUNDLE = "org.eclipse.passage.loc"; //$NON-NLS-1$
	private OperatorGearSupplier gear;

	@Reference
	public void bindGear(OperatorGearSupplier supplier) {
		gear = supplier;
	}

	public void unbindGear(OperatorGearSupplier supplier) {
		if (gear == supplier) {
			gear = null;
		}
	}

	/**
	 * Generates the product version's key pair and writes it to the workspace: the key pair model
	 * (both keys, the private one locked by the product version's password) and the public key.
	 * Refused when the keys exist.
	 */
	public IStatus createProductKeys(ProductVersionDescriptor version) {
		LicensedProduct product = new BaseLicensedProduct(version.getProduct().getIdentifier(), version.getVersion());
		OperatorGear operator = gear.gear();
		Keys keys = operator.workspace().keys();
		Optional<String> existing = keys.existing(product.identifier(), product.version());
		if (existing.isPresent()) {
			return Status.error(String.format("Keys for %s exist already: %s", product, existing.get())); //$NON-NLS-1$
		}
		try {
			StreamCodec codec = operator.codec(product).orElseThrow(
					() -> new LicensingException(String.format("No codec for %s", product))); //$NON-NLS-1$
			ByteArrayOutputStream pub = new ByteArrayOutputStream();
			ByteArrayOutputStream scr = new ByteArrayOutputStream();
			codec.createKeyPair(pub, scr, product.identifier(), createPassword(version));
			ResourceHandle pair = keys.located(product.identifier(), product.version());
			pair.write(pair(product, pub, scr, pair));
			keys.locatedPub(product.identifier(), product.version()).write(pub.toByteArray());
		} catch (LicensingException e) {
			return Status.error(String.format("Failed to create keys for %s", product), e); //$NON-NLS-1$
		}
		return new Status(IStatus.OK, BUNDLE, String.format("Keys for %s are written to %s", product, //$NON-NLS-1$
				keys.existing(product.identifier(), product.version()).orElse(""))); //$NON-NLS-1$
	}

	/**
	 * The password that locks the product version's private key: the same for the same product
	 * version, every time.
	 */
	public String createPassword(ProductVersionDescriptor version) {
		return version.getProduct().getIdentifier() + "###" + version.getVersion(); //$NON-NLS-1$
	}

	private byte[] pair(LicensedProduct product, ByteArrayOutputStream pub, ByteArrayOutputStream scr,
			ResourceHandle handle) throws LicensingException {
		ProductRef ref = KeysFactory.eINSTANCE.createProductRef();
		ref.setIdentifier(product.identifier());
		ref.setVersion(product.version());
		KeyPair pair = KeysFactory.eINSTANCE.createKeyPair();
		pair.setPub(pub.toString(StandardCharsets.UTF_8));
		pair.setScr(scr.toString(StandardCharsets.UTF_8));
		pair.setProduct(ref);
		Resource resource = new XMIResourceImpl(handle.uri());
		resource.getContents().add(pair);
		ByteArrayOutputStream content = new ByteArrayOutputStream();
		try {
			resource.save(content, null);
		} catch (IOException e) {
			throw new LicensingException(String.format("Failed to store keys of %s", product), e); //$NON-NLS-1$
		}
		return content.toByteArray();
	}

}
