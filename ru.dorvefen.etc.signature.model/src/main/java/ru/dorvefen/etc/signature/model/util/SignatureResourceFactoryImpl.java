/*
 * Returns a new SignatureResourceImpl, an XMI-based resource, for each URI it is given.
 */
package ru.dorvefen.etc.signature.model.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;

public class SignatureResourceFactoryImpl extends ResourceFactoryImpl {

	@Override
	public Resource createResource(URI uri) {
		Resource result = new SignatureResourceImpl(uri);
		return result;
	}

}
