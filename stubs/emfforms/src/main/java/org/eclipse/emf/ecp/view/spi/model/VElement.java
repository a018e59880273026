// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emf.ecp.view.spi.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * An element of a view model, with its attachments (annotations) and an optional label.
 */
public interface VElement extends EObject {

	EList<VAttachment> getAttachments();

	String getLabel();

	void setLabel(String label);

}
