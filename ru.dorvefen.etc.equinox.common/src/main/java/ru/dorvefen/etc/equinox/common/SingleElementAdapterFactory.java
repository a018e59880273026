/*
 * Adapter factory that answers each listed adapter type with one shared value, but only for
 * objects that are instances of the target type. The constructor fills the map eagerly and casts
 * the value to each listed type, so a value that does not fit one of them fails with
 * ClassCastException at construction.
 */
package ru.dorvefen.etc.equinox.common;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.eclipse.core.runtime.IAdapterFactory;

public abstract class SingleElementAdapterFactory implements IAdapterFactory {
	private final Class<?> target;
	private final Class<?>[] list;
	private final Map<Class<?>, Object> mapping;

	public SingleElementAdapterFactory(List<Class<?>> list, Class<?> targetType, Object value) {
		this.mapping = new HashMap<>();
		this.target = Objects.requireNonNull(targetType);
		this.list = list.toArray(new Class[0]);
		list.forEach(type -> mapping.put(type, type.cast(value)));
	}

	@Override
	public final <T> T getAdapter(Object object, Class<T> type) {
		if (!target.isInstance(object)) {
			return null;
		}
		// Types that are not listed are missing from the map and yield null.
		return Optional.ofNullable(mapping.get(type)).map(type::cast).orElse(null);
	}

	@Override
	public final Class<?>[] getAdapterList() {
		return list;
	}

}
