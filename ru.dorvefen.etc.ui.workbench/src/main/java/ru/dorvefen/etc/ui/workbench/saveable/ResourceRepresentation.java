package ru.dorvefen.etc.ui.workbench.saveable;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Supplies the name, tooltip and image of a resource saveable.
 */
public interface ResourceRepresentation {

	String name(Resource resource);

	String toolTipText(Resource resource);

	ImageDescriptor imageDescriptor(Resource resource);

}
