/*
 * Activates the bundle and keeps a shared registry of toolbar icons. start stores the activator in
 * a static field, so instance() returns null until the bundle has started, and then registers four
 * icons loaded from another bundle's platform URLs under the CordonFormsImages keys. stop disposes
 * the registry, so images taken from it must not be used after the bundle stops.
 */
package ru.dorvefen.cordon.ui.internal.emfforms;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Optional;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

import ru.dorvefen.cordon.ui.emfforms.CordonFormsImages;

public class CordonFormsPlugin implements BundleActivator {

	private final ImageRegistry images = new ImageRegistry();
	/**
	 * Set only by start and never cleared, so callers depend on the activator having run first.
	 */
	private static CordonFormsPlugin instance;

	@Override
	public void start(BundleContext context) throws Exception {
		instance = this;
		registerImages();
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		images.dispose();
	}

	public static CordonFormsPlugin instance() {
		return instance;
	}

	public ImageRegistry images() {
		return images;
	}

	private void registerImages() {
		registerImage(CordonFormsImages.add, "platform:/plugin/org.eclipse.emfforms.swt.control.multiattribute/icons/add.png"); //$NON-NLS-1$
		registerImage(CordonFormsImages.remove, "platform:/plugin/org.eclipse.emfforms.swt.control.multiattribute/icons/delete.png"); //$NON-NLS-1$
		registerImage(CordonFormsImages.up, "platform:/plugin/org.eclipse.emfforms.swt.control.multiattribute/icons/arrow_up.png"); //$NON-NLS-1$
		registerImage(CordonFormsImages.down, "platform:/plugin/org.eclipse.emfforms.swt.control.multiattribute/icons/arrow_down.png"); //$NON-NLS-1$
	}

	private void registerImage(String id, String path) {
		// A path that is not a valid URL leaves its key unregistered, so a later get on that key
		// yields null instead of an image.
		descriptor(path).ifPresent(d -> images.put(id, d));
	}

	private Optional<ImageDescriptor> descriptor(String path) {
		try {
			// ofNullable turns a null descriptor into an empty Optional, which also skips
			// registration.
			return Optional.ofNullable(ImageDescriptor.createFromURL(new URL(path)));
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return Optional.empty();
		}
	}

}
