/*
 * Supplies the name, tooltip and image a container saveable shows.
 */
package ru.dorvefen.etc.ui.workspace.saveable;

import org.eclipse.core.resources.IContainer;
import org.eclipse.jface.resource.ImageDescriptor;

public interface ContainerRepresentation {

	String name(IContainer container);

	String toolTipText(IContainer container);

	ImageDescriptor imageDescriptor(IContainer container);

}
