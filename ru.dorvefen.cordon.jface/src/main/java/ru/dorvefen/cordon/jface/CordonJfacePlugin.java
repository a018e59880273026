/*
 * Bundle activator that owns one image registry for the bundle. The framework calls start(), which
 * publishes the activator through a static accessor and loads each icon under its CordonImages
 * key. Its stop() disposes the registry and every image it has created. Callers reach images
 * through instance().images(), which is only usable after the bundle has started.
 */
package ru.dorvefen.cordon.jface;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Optional;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public final class CordonJfacePlugin implements BundleActivator {

	/**
	 * Set in start() and null until the bundle has been started.
	 */
	private static CordonJfacePlugin instance = null;

	public static CordonJfacePlugin instance() {
		return instance;
	}

	/**
	 * Each key maps to an image descriptor, and the registry creates and caches the image on the
	 * first get.
	 */
	private final ImageRegistry images = new ImageRegistry();

	@Override
	public void start(BundleContext context) throws Exception {
		instance = this;
		registerImages();
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// Images obtained from the registry must not be used after this call.
		images.dispose();
	}

	public ImageRegistry images() {
		return images;
	}

	private void registerImages() {
		// The platform URL scheme addresses files inside this bundle and resolves only in a
		// running Eclipse platform.
		String location = "platform:/plugin/ru.dorvefen.cordon.jface/icons/full/obj16/"; //$NON-NLS-1$
		registerImage(CordonImages.agreement, location + "agreement.png"); //$NON-NLS-1$
		registerImage(CordonImages.feature, location + "feature.png"); //$NON-NLS-1$
		registerImage(CordonImages.featureSet, location + "feature-set.png"); //$NON-NLS-1$
		registerImage(CordonImages.featureVersion, location + "feature-version.png"); //$NON-NLS-1$
		registerImage(CordonImages.keyPub, location + "public.png"); //$NON-NLS-1$
		registerImage(CordonImages.keyPair, location + "public-and-private.png"); //$NON-NLS-1$
		registerImage(CordonImages.license, location + "license.png"); //$NON-NLS-1$
		registerImage(CordonImages.plan, location + "license-plan.png"); //$NON-NLS-1$
		registerImage(CordonImages.plans, location + "license-plan-1.png"); //$NON-NLS-1$
		registerImage(CordonImages.product, location + "product.png"); //$NON-NLS-1$
		registerImage(CordonImages.productLine, location + "product-line.png"); //$NON-NLS-1$
		registerImage(CordonImages.productVersion, location + "product-version.png"); //$NON-NLS-1$
		registerImage(CordonImages.user, location + "user.png"); //$NON-NLS-1$
		registerImage(CordonImages.userGroup, location + "user-group.png"); //$NON-NLS-1$
		registerImage(CordonImages.projectMeta, location + "project-meta.png"); //$NON-NLS-1$
		registerImage(CordonImages.projectDeta, location + "project-data.png"); //$NON-NLS-1$
	}

	private void registerImage(String id, String path) {
		// If a path yields no descriptor, its key stays unregistered, so a later lookup under that
		// key finds nothing instead of failing here.
		descriptor(path).ifPresent(d -> images.put(id, d));
	}

	private Optional<ImageDescriptor> descriptor(String path) {
		try {
			return Optional.ofNullable(ImageDescriptor.createFromURL(new URL(path)));
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return Optional.empty();
		}
	}

}
