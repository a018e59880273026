/*
 * Declares shared workbench images for an image identity, resolving descriptors inside the
 * identity's bundle.
 */
package ru.dorvefen.etc.ui.workbench;

import java.util.Objects;

import org.eclipse.ui.internal.WorkbenchImages;
import org.eclipse.ui.plugin.AbstractUIPlugin;

import ru.dorvefen.etc.equinox.common.bundle.ImageIdentity;

public final class SharedImage {
	
	private final ImageIdentity image;

	private final String key;

	public SharedImage(ImageIdentity image) {
		this(image, image.key());
	}

	public SharedImage(ImageIdentity image, String key) {
		this.image = Objects.requireNonNull(image);
		this.key = Objects.requireNonNull(key);
	}

	public final void declare() {
		share(key);
		// When a separate key was given, the image is declared under that key and also under the
		// identity's own key. When the keys are equal, only one declaration is made.
		if (!image.key().equals(key)) {
			share(image.key());
		}
	}

	private void share(String key) {
		// The key itself is used as the path inside the bundle, and true marks the image as
		// shared.
		WorkbenchImages.declareImage(key, AbstractUIPlugin.imageDescriptorFromPlugin(image.bundle().symbolic(), key),
				true);
	}
}
