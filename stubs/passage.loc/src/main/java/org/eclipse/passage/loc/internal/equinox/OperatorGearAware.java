// Stand-in for the org.eclipse.passage operator packages.
package org.eclipse.passage.loc.internal.equinox;

import java.util.Optional;
import java.util.function.Function;

import org.eclipse.passage.lic.api.Gear;
import org.eclipse.passage.lic.api.LicensingException;
import org.eclipse.passage.loc.internal.api.OperatorGearSupplier;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceReference;

/**
 * Applies a function to the operator gear of the OperatorGearSupplier service.
 */
public final class OperatorGearAware {

	public <T> Optional<T> withGear(Function<Gear, Optional<T>> with) throws LicensingException {
		BundleContext context = FrameworkUtil.getBundle(getClass()).getBundleContext();
		ServiceReference<OperatorGearSupplier> reference = context.getServiceReference(OperatorGearSupplier.class);
		OperatorGearSupplier supplier = reference == null ? null : context.getService(reference);
		if (supplier == null) {
			throw new LicensingException("No operator gear is available"); //$NON-NLS-1$
		}
		try {
			return with.apply(supplier.gear());
		} finally {
			context.ungetService(reference);
		}
	}

}
