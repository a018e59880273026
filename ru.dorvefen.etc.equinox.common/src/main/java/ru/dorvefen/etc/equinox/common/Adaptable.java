/*
 * Wraps any object as an IAdaptable, so getAdapter delegates to Adapters.adapt on the wrapped
 * object and casts the answer to the requested type.
 */
package ru.dorvefen.etc.equinox.common;

import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.IAdaptable;

public final class Adaptable implements IAdaptable {
	private final Object delegate;

	public Adaptable(Object delegate) {
		this.delegate = delegate;
	}

	@Override
	public final <T> T getAdapter(Class<T> type) {
		return type.cast(Adapters.adapt(delegate, type));
	}

}
