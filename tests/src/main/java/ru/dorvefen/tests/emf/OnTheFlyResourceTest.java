/*
 * Round-trips a one-class EPackage through an otf: URI. One ResourceSetImpl saves it and a fresh,
 * unrelated one loads it again, so the content has to outlive the set that wrote it.
 */
package ru.dorvefen.tests.emf;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.jupiter.api.Test;

/** otf: resources, whose factory plugin.xml registers: what one resource set saves, another loads. */
class OnTheFlyResourceTest {

	@Test
	void savedContentLoadsInAnotherResourceSet() throws IOException {
		URI uri = URI.createURI("otf:/round/trip"); //$NON-NLS-1$
		EPackage pack = EcoreFactory.eINSTANCE.createEPackage();
		pack.setName("saved"); //$NON-NLS-1$
		EClass type = EcoreFactory.eINSTANCE.createEClass();
		type.setName("Type"); //$NON-NLS-1$
		pack.getEClassifiers().add(type);
		Resource resource = new ResourceSetImpl().createResource(uri);
		resource.getContents().add(pack);
		// Saves with default options; the set that loads below shares nothing with this one.
		resource.save(null);

		// With loadOnDemand true, getResource loads the URI; element 0 is the only root saved
		// above.
		EPackage loaded = (EPackage) new ResourceSetImpl().getResource(uri, true).getContents().get(0);
		assertEquals("saved", loaded.getName()); //$NON-NLS-1$
		assertEquals("Type", loaded.getEClassifiers().get(0).getName()); //$NON-NLS-1$
	}
}
