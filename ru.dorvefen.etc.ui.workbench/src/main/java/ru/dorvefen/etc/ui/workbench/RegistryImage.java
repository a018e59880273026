/*
 * Registers image descriptors in a JFace image registry under each identity's key. The path is
 * resolved inside the bundle named by the identity. JFace rejects a key that is already registered
 * with IllegalArgumentException.
 */
package ru.dorvefen.etc.ui.workbench;

import java.util.Objects;
import java.util.function.Consumer;

import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.ui.plugin.AbstractUIPlugin;

import ru.dorvefen.etc.equinox.common.bundle.ImageIdentity;

public final class RegistryImage implements Consumer<ImageIdentity> {

	private final ImageRegistry registry;

	public RegistryImage(ImageRegistry registry) {
		this.registry = Objects.requireNonNull(registry);
	}

	@Override
	public final void accept(ImageIdentity identity) {
		registry.put(identity.key(),
				AbstractUIPlugin.imageDescriptorFromPlugin(identity.bundle().symbolic(), identity.path()));
	}
}
