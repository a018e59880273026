/*
 * Checks that ImageIdentityRegistry turns an ImageIdentity (a bundle, a path inside it and a key)
 * into an image held in the JFace ImageRegistry it wraps. It also checks that lookups by the same
 * identity come back from that registry rather than building anew.
 */
package ru.dorvefen.tests.jface;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Test;

import ru.dorvefen.etc.equinox.common.BundleIdentity;
import ru.dorvefen.etc.equinox.common.bundle.ImageIdentity;
import ru.dorvefen.etc.jface.images.ImageIdentityRegistry;

/** A bundle image found through its platform: URL, registered once under its key. */
final class ImageIdentityRegistryTest {

	@Test
	void resolvesPlatformImageOnce() {
		// ImageRegistry needs a Display, so this test runs on a thread where the workbench display
		// is available.
		ImageRegistry registry = new ImageRegistry(Display.getDefault());
		ImageIdentityRegistry images = new ImageIdentityRegistry(registry);
		ImageIdentity error = new ImageIdentity(new BundleIdentity("org.eclipse.jface"), //$NON-NLS-1$
				"org/eclipse/jface/dialogs/images/message_error.png", "error"); //$NON-NLS-1$ //$NON-NLS-2$
		Image image = images.image(error);
		// the missing-image stand-in is smaller
		assertEquals(16, image.getBounds().width);
		// assertSame, not assertEquals: the second lookup must return the very same Image object
		// that the first one put into the registry.
		assertSame(image, images.image(error));
		// The descriptor sits in the wrapped registry under the identity's last argument, "error",
		// so the wrapper keys its entries by that string.
		assertSame(registry.getDescriptor("error"), images.descriptor(error)); //$NON-NLS-1$
	}

}
