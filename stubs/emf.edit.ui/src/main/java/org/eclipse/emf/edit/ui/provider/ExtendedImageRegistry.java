/*
 * Stand-in for EMF's edit UI ExtendedImageRegistry, which no registry serves: turns the image
 * objects of EMF item providers and resource locators into JFace descriptors and images.
 */
package org.eclipse.emf.edit.ui.provider;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.edit.provider.ComposedImage;
import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

/**
 * Knows URL, EMF URI, ImageDescriptor, Image and ComposedImage (overlays). Images live as long as
 * the application, one per image object.
 */
public final class ExtendedImageRegistry {

	public static final ExtendedImageRegistry INSTANCE = new ExtendedImageRegistry();

	private final Map<Object, Image> images = new HashMap<>();

	private ExtendedImageRegistry() {
	}

	/**
	 * Null for null or an unknown kind of object.
	 */
	public Image getImage(Object object) {
		if (object == null || object instanceof Image) {
			return (Image) object;
		}
		synchronized (images) {
			Image image = images.get(object);
			if (image == null) {
				ImageDescriptor descriptor = getImageDescriptor(object);
				if (descriptor == null) {
					return null;
				}
				image = descriptor.createImage();
				images.put(object, image);
			}
			return image;
		}
	}

	/**
	 * Null for null or an unknown kind of object.
	 */
	public ImageDescriptor getImageDescriptor(Object object) {
		if (object instanceof ImageDescriptor descriptor) {
			return descriptor;
		}
		if (object instanceof Image image) {
			return ImageDescriptor.createFromImage(image);
		}
		if (object instanceof URL url) {
			return ImageDescriptor.createFromURL(url);
		}
		if (object instanceof URI uri) {
			try {
				return ImageDescriptor.createFromURL(new URL(uri.toString()));
			} catch (MalformedURLException e) {
				return null;
			}
		}
		if (object instanceof ComposedImage composed) {
			return new Composed(composed);
		}
		return null;
	}

	/**
	 * Draws the parts of a composed image at the points it computes for their sizes.
	 */
	private final class Composed extends CompositeImageDescriptor {

		private final ComposedImage composed;
		private final List<ImageDescriptor> parts = new ArrayList<>();
		private final List<ComposedImage.Size> sizes = new ArrayList<>();

		Composed(ComposedImage composed) {
			this.composed = composed;
			for (Object part : composed.getImages()) {
				ImageDescriptor descriptor = getImageDescriptor(part);
				ImageData data = descriptor == null ? null : descriptor.getImageData(100);
				if (data != null) {
					ComposedImage.Size size = new ComposedImage.Size();
					size.width = data.width;
					size.height = data.height;
					parts.add(descriptor);
					sizes.add(size);
				}
			}
		}

		@Override
		protected void drawCompositeImage(int width, int height) {
			List<ComposedImage.Point> points = composed.getDrawPoints(composed.getSize(sizes));
			for (int i = 0; i < parts.size() && i < points.size(); i++) {
				drawImage(createCachedImageDataProvider(parts.get(i)), points.get(i).x, points.get(i).y);
			}
		}

		@Override
		protected Point getSize() {
			ComposedImage.Size size = composed.getSize(sizes);
			return new Point(size.width, size.height);
		}

		@Override
		public boolean equals(Object other) {
			return other instanceof Composed that && composed.equals(that.composed);
		}

		@Override
		public int hashCode() {
			return composed.hashCode();
		}

	}

}
