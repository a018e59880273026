/*
 * Checks that the signature model's package reaches the global EPackage registry through its
 * extension and that a Checksum survives XMI. The checksum, computed over a small dynamic EClass,
 * is saved through the signature resource factory and read back by a plain XMIResourceImpl. The
 * read object must keep its class and value.
 */
package ru.dorvefen.tests.signature;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.junit.jupiter.api.Test;

import ru.dorvefen.etc.signature.model.api.Checksum;
import ru.dorvefen.etc.signature.model.meta.SignaturePackage;
import ru.dorvefen.etc.signature.model.util.EObjectChecksum;
import ru.dorvefen.etc.signature.model.util.SignatureResourceFactoryImpl;

/** The signature package is registered by its plugin.xml; a checksum survives an XMI round trip. */
class SignatureModelTest {

	@Test
	void registeredPackageCarriesChecksumsThroughXmi() throws IOException {
		// read before any class of the model is loaded: only the extension can have put it there
		assertNotNull(EPackage.Registry.INSTANCE.get(SignaturePackage.eNS_URI));
		EClass hashed = EcoreFactory.eINSTANCE.createEClass();
		hashed.setName("Lamp"); //$NON-NLS-1$
		// The checksum is taken over an EClass named Lamp; only its value is compared after the
		// round trip.
		Checksum checksum = new EObjectChecksum().apply(hashed);
		Resource saved = new SignatureResourceFactoryImpl().createResource(URI.createURI("saved.signature")); //$NON-NLS-1$
		saved.getContents().add(checksum);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		saved.save(bytes, Map.of());
		// A plain XMI resource, not the signature factory's, so reading relies on the registered
		// package to resolve the namespace.
		Resource loaded = new XMIResourceImpl(URI.createURI("loaded.xmi")); //$NON-NLS-1$
		loaded.load(new ByteArrayInputStream(bytes.toByteArray()), Map.of());
		Checksum read = (Checksum) loaded.getContents().get(0);
		assertEquals(SignaturePackage.eINSTANCE.getChecksum(), read.eClass());
		assertEquals(checksum.getValue(), read.getValue());
	}

}
