/*
 * XMI resource for signature model files that adds nothing beyond XMIResourceImpl.
 */
package ru.dorvefen.etc.signature.model.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

public class SignatureResourceImpl extends XMIResourceImpl {

	public SignatureResourceImpl(URI uri) {
		super(uri);
	}

}
