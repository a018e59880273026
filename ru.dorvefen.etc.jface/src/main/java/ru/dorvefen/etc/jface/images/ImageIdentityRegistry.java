/*
 * Serves images and descriptors from a JFace ImageRegistry keyed by each identity's key, and fills
 * a missing entry on its first request. On a miss, register builds a descriptor from the
 * identity's URL through PlatformUriImage, then the lookup is repeated.
 */
package ru.dorvefen.etc.jface.images;

import java.util.Objects;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

import ru.dorvefen.etc.equinox.common.bundle.ImageIdentity;

public final class ImageIdentityRegistry implements Images {

	private final ImageRegistry registry;

	public ImageIdentityRegistry(ImageRegistry registry) {
		this.registry = Objects.requireNonNull(registry);
	}

	@Override
	public final ImageDescriptor descriptor(ImageIdentity identity) {
		ImageDescriptor descriptor = registry.getDescriptor(identity.key());
		if (descriptor != null) {
			return descriptor;
		}
		return ensureDescriptor(identity);
	}

	private ImageDescriptor ensureDescriptor(ImageIdentity identity) {
		register(identity);
		return registry.getDescriptor(identity.key());
	}

	@Override
	public final Image image(ImageIdentity identity) {
		Image image = registry.get(identity.key());
		if (image != null) {
			return image;
		}
		return ensure(identity);
	}

	private Image ensure(ImageIdentity identity) {
		register(identity);
		return registry.get(identity.key());
	}

	private void register(ImageIdentity identity) {
		// When the URL yields no descriptor, JFace's missing-image descriptor is stored instead.
		// The key is therefore registered even for a bad URL, so later lookups find it.
		registry.put(identity.key(), new PlatformUriImage(identity::url).get().orElse(ImageDescriptor.getMissingImageDescriptor()));
	}
}
