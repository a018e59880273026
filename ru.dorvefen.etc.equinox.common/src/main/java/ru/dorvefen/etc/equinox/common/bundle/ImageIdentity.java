/*
 * Identifies an image contributed by a bundle and derives both its platform plugin url and its id
 * from the bundle's symbolic name.
 */
package ru.dorvefen.etc.equinox.common.bundle;

import ru.dorvefen.etc.equinox.common.BundleIdentity;
import ru.dorvefen.etc.equinox.common.ContributionIdentity;

public record ImageIdentity(BundleIdentity bundle, String path, String key,
		ExtensionIdentity extension) implements ContributionIdentity, ResourceUrl {
	public ImageIdentity(BundleIdentity qualifier, String url, String key) {
		this(qualifier, url, key, new ExtensionIdentity("png")); //$NON-NLS-1$
	}

	@Override
	public final String url() {
		// @formatter:off
		return  "platform:/plugin" //$NON-NLS-1$
				+ "/" + bundle.symbolic() //$NON-NLS-1$
				+ "/" + "$nl$" //$NON-NLS-1$ //$NON-NLS-2$
				+ "/" + path; //$NON-NLS-1$
		// @formatter:on
	}

	@Override
	public final String id() {
		// e.g. the file icon in EquinoxCommon yields ru.dorvefen.etc.equinox.common.image.file.
		return bundle.symbolic() + ".image." + key; //$NON-NLS-1$
	}

}
