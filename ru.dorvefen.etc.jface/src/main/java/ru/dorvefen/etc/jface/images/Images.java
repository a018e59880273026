/*
 * Looks up either an image descriptor or a ready image for an ImageIdentity.
 */
package ru.dorvefen.etc.jface.images;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

import ru.dorvefen.etc.equinox.common.bundle.ImageIdentity;

public interface Images {

	ImageDescriptor descriptor(ImageIdentity identity);

	Image image(ImageIdentity identity);
}
