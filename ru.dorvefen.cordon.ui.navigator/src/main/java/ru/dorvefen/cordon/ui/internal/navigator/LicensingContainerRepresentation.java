/*
 * Describes workspace containers for the saveables provider: the plain container name as the
 * label, its full workspace path as the tooltip, and no image.
 */
package ru.dorvefen.cordon.ui.internal.navigator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.jface.resource.ImageDescriptor;

import ru.dorvefen.etc.ui.workspace.saveable.ContainerRepresentation;

final class LicensingContainerRepresentation implements ContainerRepresentation {

	@Override
	public String name(IContainer container) {
		return container.getName();
	}

	@Override
	public String toolTipText(IContainer container) {
		return container.getFullPath().toString();
	}

	@Override
	public ImageDescriptor imageDescriptor(IContainer container) {
		return null;
	}

}
