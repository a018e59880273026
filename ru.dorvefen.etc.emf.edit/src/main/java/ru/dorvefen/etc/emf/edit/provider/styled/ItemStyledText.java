/*
 * Builds styled text for a model object from the IItemStyledLabelProvider found through the root
 * adapter factory, with a fixed styled prefix put before it. The result is empty when the object
 * is null, no styled provider adapts it, or the provider returns null.
 */
package ru.dorvefen.etc.emf.edit.provider.styled;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.IItemStyledLabelProvider;
import org.eclipse.emf.edit.provider.StyledString;

import ru.dorvefen.etc.emf.edit.provider.RootAdapterFactory;

public final class ItemStyledText implements Function<Object, Optional<StyledString>> {

	private final AdapterFactory factory;
	private final StyledString prefix;

	public ItemStyledText(AdapterFactory factory) {
		this(factory, "");
	}

	public ItemStyledText(AdapterFactory factory, String string) {
		// A plain string prefix is shown in the counter style.
		this(factory, new StyledString(Objects.requireNonNull(string), StyledString.Style.COUNTER_STYLER));
	}

	public ItemStyledText(AdapterFactory factory, StyledString string) {
		this.factory = Objects.requireNonNull(new RootAdapterFactory(factory).get());
		this.prefix = Objects.requireNonNull(string);
	}

	@Override
	public final Optional<StyledString> apply(Object object) {
		// getStyledText returns Object, so a result that is not a StyledString makes the later
		// cast throw ClassCastException.
		return Optional.ofNullable(object)
				.map(o -> factory.adapt(o, IItemStyledLabelProvider.class))
				.map(IItemStyledLabelProvider.class::cast)
				.map(provider -> provider.getStyledText(object))
				.map(StyledString.class::cast)
				// copy the prefix so that repeated calls do not accumulate text in it
				.map(text -> new StyledString().append(prefix).append(text));
	}

}
