/*
 * Supplies a value computed from an OSGi service, looked up through the bundle context of the
 * concrete subclass's bundle. get finds the reference, obtains the service, passes it to
 * resultFromService and releases it in finally. Subclasses decide how failure messages become
 * their exception type, and Plain uses java.lang.Exception.
 */
package ru.dorvefen.etc.equinox.common.service;

import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceReference;

import ru.dorvefen.etc.lang.function.ThrowingSupplier;

public abstract class WithOsgiService<S, R, E extends Exception> implements ThrowingSupplier<R, E> {

	private final Class<S> cls;

	protected WithOsgiService(Class<S> cls) {
		this.cls = cls;
	}

	@Override
	public final R get() throws E {
		BundleContext context = FrameworkUtil.getBundle(getClass()).getBundleContext();
		ServiceReference<S> reference = context.getServiceReference(cls);
		if (reference == null) {
			// Failures are thrown through the subclass's failure factory rather than returned as a
			// value.
			throw failure("No reference to " + cls.getSimpleName() + " service can be obtained");
		}
		S service = context.getService(reference);
		try {
			if (service == null) {
				context.ungetService(reference);
				throw failure("No " + cls.getSimpleName() + " service can be obtained");
			}
			// The service is released once this returns, so resultFromService must not keep it for
			// later use.
			return resultFromService(service);
		} finally {
			context.ungetService(reference);
		}
	}

	protected abstract R resultFromService(S service);

	protected abstract E failure(String message);

	public static abstract class Plain<S, R> extends WithOsgiService<S, R, Exception> {

		public Plain(Class<S> cls) {
			super(cls);
		}

		@Override
		protected final Exception failure(String message) {
			return new Exception(message);
		}

	}

}
