// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emf.emfforms.spi.view.annotation.model;

import org.eclipse.emf.ecp.view.spi.model.VAttachment;

/**
 * A key and value attached to a view element.
 */
public interface VAnnotation extends VAttachment {

	String getKey();

	void setKey(String key);

	String getValue();

	void setValue(String value);

}
