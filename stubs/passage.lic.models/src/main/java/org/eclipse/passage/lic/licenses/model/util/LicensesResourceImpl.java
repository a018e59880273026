/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.licenses.model.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * The XMI resource of licence plans and licence packs.
 */
public class LicensesResourceImpl extends XMIResourceImpl {

	public LicensesResourceImpl(URI uri) {
		super(uri);
	}

}
