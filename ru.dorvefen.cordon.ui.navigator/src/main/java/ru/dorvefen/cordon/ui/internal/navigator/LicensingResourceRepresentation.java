/*
 * Describes EMF resources for the saveables provider: the last URI segment as the label, the full
 * URI as the tooltip, and no image.
 */
package ru.dorvefen.cordon.ui.internal.navigator;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.resource.ImageDescriptor;

import ru.dorvefen.etc.ui.workbench.saveable.ResourceRepresentation;

final class LicensingResourceRepresentation implements ResourceRepresentation {

	@Override
	public String name(Resource resource) {
		// For a URI that ends in a file name, only that name is shown.
		return resource.getURI().lastSegment();
	}

	@Override
	public String toolTipText(Resource resource) {
		return resource.getURI().toString();
	}

	@Override
	public ImageDescriptor imageDescriptor(Resource resource) {
		return null;
	}

}
