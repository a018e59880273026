/*
 * Looks up a service of the given type in the Eclipse service context of the bundle that loaded
 * this class.
 */
package ru.dorvefen.etc.e4.core;

import java.util.Optional;
import java.util.function.Supplier;

import org.eclipse.e4.core.contexts.EclipseContextFactory;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

public final class ResolvedService<S> implements Supplier<Optional<S>> {

	private final Class<S> type;

	public ResolvedService(Class<S> type) {
		this.type = type;
	}

	@Override
	public final Optional<S> get() {
		// Each map turns a null step (no bundle, no context, no service) into an empty Optional
		// instead of throwing.
		return Optional.ofNullable(FrameworkUtil.getBundle(getClass())).map(Bundle::getBundleContext)
				.map(EclipseContextFactory::getServiceContext).map((context) -> context.get(type));
	}

}
