/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.keys.model.api;

import org.eclipse.emf.ecore.EObject;

public interface KeyPair extends EObject {

	String getPub();

	void setPub(String value);

	String getScr();

	void setScr(String value);

	ProductRef getProduct();

	void setProduct(ProductRef value);

}
