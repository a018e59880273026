/*
 * Template for a workbench adapter over one element type. Each public getter adapts the incoming
 * object to that type, asks a subclass hook that returns an Optional, and falls back to the
 * WorkbenchAdapter default when adaptation fails or the hook returns empty. Text has its own
 * fallback, and the label is always taken from the styled text. Images for image identities are
 * resolved through a registry wrapper that each instance builds once.
 */
package ru.dorvefen.etc.ui.workbench.model;

import java.util.Objects;
import java.util.Optional;

import org.eclipse.core.runtime.Adapters;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.model.WorkbenchAdapter;

import ru.dorvefen.etc.equinox.common.bundle.ImageIdentity;
import ru.dorvefen.etc.jface.images.ImageIdentityRegistry;

public abstract class BaseWorkbenchElement<O> extends WorkbenchAdapter {

	/**
	 * The target type for adaptation; every hook receives an object of this type.
	 */
	private final Class<O> type;
	private final ImageIdentityRegistry images;

	/**
	 * Uses the shared JFace image registry, so images created by identity are cached beside all
	 * other JFace images.
	 */
	public BaseWorkbenchElement(Class<O> type) {
		this(type, JFaceResources.getImageRegistry());
	}

	public BaseWorkbenchElement(Class<O> type, ImageRegistry registry) {
		this.type = Objects.requireNonNull(type);
		this.images = new ImageIdentityRegistry(registry);

	}

	public final Class<O> type() {
		return type;
	}

	/**
	 * Accepts anything Adapters.adapt can turn into the target type, so a hook can also receive an
	 * adapted object instead of the original.
	 */
	protected final Optional<O> cast(Object object) {
		return Optional.ofNullable(Adapters.adapt(object, type));
	}

	/**
	 * An object that does not adapt, or whose hook returns empty, is shown as
	 * String.valueOf(object), so an unadaptable null reads "null".
	 */
	@Override
	public final StyledString getStyledText(Object object) {
		return cast(object)
				.flatMap(this::styled)
				.orElseGet(() -> new StyledString(String.valueOf(object)));
	}

	protected abstract Optional<StyledString> styled(O adapted);

	@Override
	public final ImageDescriptor getImageDescriptor(Object object) {
		return cast(object)
				.flatMap(this::imageDescriptor)
				.orElseGet(() -> super.getImageDescriptor(object));
	}

	protected abstract Optional<ImageDescriptor> imageDescriptor(O adapted);

	/**
	 * Lets subclasses turn an image identity into a descriptor for their imageDescriptor hook,
	 * through the registry chosen at construction.
	 */
	protected ImageDescriptor imageDescriptor(ImageIdentity identity) {
		return images.descriptor(identity);
	}

	/**
	 * Labels cannot be overridden separately; changing the styled hook changes both the text and
	 * the label.
	 */
	@Override
	public final String getLabel(Object object) {
		return getStyledText(object).getString();
	}

	/**
	 * When the hook returns empty, the WorkbenchAdapter default child array is used.
	 */
	@Override
	public final Object[] getChildren(Object object) {
		return cast(object)
				.flatMap(this::children)
				.orElseGet(() -> super.getChildren(object));
	}

	protected abstract Optional<Object[]> children(O adapted);

	@Override
	public final Object getParent(Object object) {
		return cast(object)
				.flatMap(this::parent)
				.orElseGet(() -> super.getParent(object));
	}

	protected abstract Optional<Object> parent(O adapted);

	@Override
	public final RGB getForeground(Object object) {
		return cast(object)
				.flatMap(this::foreground)
				.orElseGet(() -> super.getForeground(object));
	}

	protected abstract Optional<RGB> foreground(O adapted);

	@Override
	public final RGB getBackground(Object object) {
		return cast(object)
				.flatMap(this::background)
				.orElseGet(() -> super.getBackground(object));
	}

	protected abstract Optional<RGB> background(O adapted);

	@Override
	public final FontData getFont(Object object) {
		return cast(object)
				.flatMap(this::font)
				.orElseGet(() -> super.getFont(object));
	}

	protected abstract Optional<FontData> font(O adapted);

}
